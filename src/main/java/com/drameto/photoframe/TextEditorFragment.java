/*
 * Editor screen for writing or changing a text sticker. onCreateView builds the views and, in edit
 * mode, copies the text, text color, fill color and typeface from the host activity, which is dual
 * or single according to EditDualFrameActivity.currentCategory. The color strip, font grid and
 * background toggle then change the shared fields textColor, backgroundColor, hasBackground,
 * selectedColorIndex and typeface, and each change is previewed on the EditText. The done button
 * passes those fields to the host's add or update method. The host must be the activity type that
 * matches currentCategory, because it is cast directly.
 */
package com.drameto.photoframe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.good.night.dual.photo.frame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class TextEditorFragment extends Fragment implements View.OnClickListener {
    private EditText editText;
    private ColorAdapter colorAdapter;
    private ArrayList<OnlineTTF> fonts;
    private FontAdapter fontAdapter;
    private ImageView fontIcon, typeHereIcon, backgroundCheck;
    private boolean keyboardOpen = false;
    /**
     * Both are ARGB ints, and a backgroundColor of 0 means no fill. Edit mode uses that 0 test to
     * decide hasBackground.
     */
    private int textColor = 0, backgroundColor = 0;
    /**
     * Null keeps the EditText's default typeface and is passed to the host as null.
     */
    Typeface typeface = null;
    private boolean isEditing = false;
    private RecyclerView colorList, fontList;
    private RelativeLayout fontLayout;
    /**
     * True when the chosen color fills the box instead of coloring the text. ColorClickListener
     * reads this flag to decide which of the two to do.
     */
    boolean hasBackground = false;
    /**
     * Position of the highlighted swatch. In background mode it also picks the text color: 0 gives
     * black, and any other position gives white.
     */
    int selectedColorIndex = 0;



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Setup the color list RecyclerView
    private void setupColorList() {
        // The adapter is built once; later calls only reattach it, so the edit-mode preselection
        // is worked out only the first time.
        if (colorAdapter == null) {
            // Determine the color to compare based on whether there is a background
            int compareColor = hasBackground ? backgroundColor : textColor;

            // Retrieve the list of colors
            ArrayList<Integer> colors = PhotoFrameApplication.getInstance().getColors();

            // If in editing mode, find the index of the color for default selection
            if (isEditing) {
                // Takes the first entry equal to the stored color. If no entry matches,
                // selectedColorIndex keeps its current value, 0 on a fresh fragment.
                for (int i = 0; i < colors.size(); i++) {
                    if (colors.get(i) == compareColor) {
                        selectedColorIndex = i;
                        break;
                    }
                }
            }

            // Initialize the adapter with the colors
            colorAdapter = new ColorAdapter(colors);
        }

        // Set the adapter to the RecyclerView
        colorList.setAdapter(colorAdapter);
    }
    /**
     * toggleSoftInput flips the keyboard's state. The type-here tab calls this only when
     * keyboardOpen is false.
     */
    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
    /**
     * Tints both tab icons white and then the chosen one yellow, so only that tab looks active.
     */
    private void selectTab(ImageView imageView) {
        fontIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.MULTIPLY);
        typeHereIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.MULTIPLY);
        imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.light_yellow), PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Background mode: the color becomes the box fill and is stored in both fields. The text is
     * drawn black when the swatch position is 0 and white otherwise; for example, tapping row 3
     * gives white text on row 3's color.
     */
    void applyTextColor(int color, int backgroundColorSelected) {
        backgroundColor = color;
        textColor = color;
        editText.setTextColor(backgroundColorSelected == 0 ? Color.BLACK : Color.WHITE);
        setEditBoxColor(color);
    }
    private void setEditBoxColor(int color) {
        // A fresh rounded_edittext drawable is set on each call. mutate() keeps the color change
        // off the drawable state that other users of the resource share. The cast requires the
        // resource to inflate to a GradientDrawable.
        editText.setBackground(getResources().getDrawable(R.drawable.rounded_edittext));

        GradientDrawable backgroundDrawable = (GradientDrawable) editText.getBackground().mutate();
        backgroundDrawable.setColor(color);
        backgroundDrawable.invalidateSelf(); // Apply changes
    }
    /**
     * Circle swatch whose width and height both come from the threefive dimension, painted with
     * the given color.
     */
    private ShapeDrawable createColorCircle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth((int) getActivity().getResources().getDimension(R.dimen.threefive));
        circle.setIntrinsicHeight((int) getActivity().getResources().getDimension(R.dimen.threefive));
        circle.getPaint().setColor(color);
        return circle;
    }
    /**
     * Text-only mode: recolors the characters and leaves the box fill as it is.
     */
    void setTextColor(int color) {
        textColor = color;
        editText.setTextColor(color);
    }
    /**
     * onCreateView reads the isEditNot argument back as isEditing. True preloads the fields from
     * the host activity, and done then updates the sticker instead of adding one.
     */
    public static TextEditorFragment newInstance(boolean isEditNot) {
        TextEditorFragment fragment = new TextEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditNot", isEditNot);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_editor, container, false);
        // Leave fullscreen while editing
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ADJUST_RESIZE resizes the window around the soft keyboard instead of letting the
        // keyboard cover the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Initialize UI components
        editText = view.findViewById(R.id.etForText);
        fontLayout = view.findViewById(R.id.rlFont);
        fontList = view.findViewById(R.id.rvAssestText);
        typeHereIcon = view.findViewById(R.id.ivTypeTextHere);
        fontIcon = view.findViewById(R.id.ivFont);
        colorList = view.findViewById(R.id.rvnormaltbgText);
        backgroundCheck = view.findViewById(R.id.txt_backgroundCheck);

        // Setup button click listeners
        isEditing = getArguments().getBoolean("isEditNot", false);
        view.findViewById(R.id.ivAddTextSticker).setOnClickListener(this);
        backgroundCheck.setOnClickListener(this);
        typeHereIcon.setOnClickListener(this);
        fontIcon.setOnClickListener(this);
        view.findViewById(R.id.llTextClose).setOnClickListener(this);

        // Initialize RecyclerView layouts
        fontList.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // The color strip scrolls sideways, while the font list is a vertical grid two columns
        // wide.
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Set default text color
        textColor = -1;  // Default to white

        // Handle editing mode for EditDualFrameActivity
        if (isEditing && EditDualFrameActivity.currentCategory.equals("dual")) {
            // Dual-frame edit path: the host is cast to EditDualFrameActivity, and its stored
            // sticker values become this screen's starting state.
            EditDualFrameActivity activity = (EditDualFrameActivity) getActivity();
            // Retrieve text properties
            textColor = activity.getTextColor();
            typeface = activity.getTypeface();
            backgroundColor = activity.getBackTextColor();

            // Set background color if it exists
            if (backgroundColor != 0) {
                // A nonzero stored fill turns on background mode and shows the ts icon on the
                // toggle.
                hasBackground = true;
                backgroundCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ts));
            }
            editText.setText(activity.getText());
            editText.setTextColor(textColor);

            // This runs even when backgroundColor is 0, and a 0 color gives the rounded box a
            // transparent fill.
            setEditBoxColor(backgroundColor);
            if (typeface != null) {
                editText.setTypeface(typeface);
            }

        } else if (isEditing) {
            // Handle editing mode for EditSingleFrameActivity
            EditSingleFrameActivity fragment = (EditSingleFrameActivity) getActivity();
            // Single-frame edit path; it mirrors the dual branch with EditSingleFrameActivity as
            // the host.
            textColor = fragment.getTextColor();
            typeface = fragment.getTypeface();
            backgroundColor = fragment.getBackTextColor();

            if (backgroundColor != 0) {
                hasBackground = true;
                backgroundCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ts));
            }

            editText.setText(fragment.getText());
            editText.setTextColor(textColor);
            // Set the EditText background color based on the retrieved backgroundColor
            setEditBoxColor(backgroundColor);
            if (typeface != null) {
                editText.setTypeface(typeface);
            }
        }

        // Setup the color list RecyclerView
        setupColorList();

        // Observe keyboard visibility changes
        observeKeyboardVisibility();

        // Clicks on the EditText do nothing extra
        editText.setOnClickListener(new NoOpClickListener(this));

        // Show soft keyboard
        showKeyboard();

        // By this point the color strip is attached, keyboard tracking is registered and the
        // keyboard has been asked to show.
        return view;
    }
    /**
     * Stores the typeface that done will pass to the host and previews it at once.
     */
    public void setTypeface(Typeface typeface,int style) {
        this.typeface = typeface;
        editText.setTypeface(typeface);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {

            // Done button: hides the keyboard, restores fullscreen and sends the current fields to
            // the host.
            case R.id.ivAddTextSticker:
                if (keyboardOpen) {
                    hideKeyboard();
                }
                enterFullscreen();
                // Without a background, the fill is sent as 0. With one, the text color is worked
                // out again by the position rule: 0 gives black, else white.
                if (!hasBackground) {
                    backgroundColor = 0;
                } else {
                    textColor = selectedColorIndex == 0 ? Color.BLACK : Color.WHITE;
                }
                // A currentCategory of "dual" or "single" picks the host, and isEditing picks
                // update or add. Any other category sends nothing.
                if (EditDualFrameActivity.currentCategory.equals("dual")) {
                    if (isEditing) {
                        ((EditDualFrameActivity) getActivity()).updateTextSticker(textColor, backgroundColor, typeface, editText.getText().toString());
                    } else {
                        ((EditDualFrameActivity) getActivity()).addTextSticker(textColor, backgroundColor, typeface, editText.getText().toString());
                    }
                } else if (EditDualFrameActivity.currentCategory.equals("single")) {
                    if(isEditing) {
                        ((EditSingleFrameActivity) getActivity()).updateText(textColor, backgroundColor, typeface, editText.getText().toString());
                    }else {
                        ((EditSingleFrameActivity) getActivity()).addTextView(textColor, backgroundColor, typeface, editText.getText().toString());
                    }

                }

                break;
            case R.id.ivFont:
                selectTab(fontIcon);
                fontLayout.setVisibility(View.VISIBLE);
                // loadFontList sets the grid's adapter only on the first tap; later taps keep the
                // existing adapter.
                loadFontList();
                if (keyboardOpen) {
                    hideKeyboard();
                }
                break;
            // Type-here tab: toggles the keyboard and hides the font panel.
            case R.id.ivTypeTextHere:
                selectTab(typeHereIcon);
                if (keyboardOpen) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
                fontLayout.setVisibility(View.GONE);
                break;
            // Close hides the keyboard and restores fullscreen without sending anything to the
            // host.
            case R.id.llTextClose:
                if (keyboardOpen) {
                    hideKeyboard();
                }
                enterFullscreen();
                break;
            // Toggles background mode and swaps the toggle icon between ts (on) and tu (off).
            case R.id.txt_backgroundCheck:
                if (hasBackground) {
                    // Turning the background off moves the fill color to the text, so a red fill
                    // with white text becomes red text in a transparent box. A fill of 0 leaves
                    // textColor unchanged.
                    if (backgroundColor != 0) {
                        textColor = backgroundColor;
                    }
                    backgroundColor = 0;
                    setEditBoxColor(backgroundColor);
                    setTextColor(textColor);
                    hasBackground = false;
                    backgroundCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tu));
                } else {

                    // Turning it on makes the current text color the fill, and the text goes black
                    // or white according to selectedColorIndex.
                    hasBackground = true;
                    applyTextColor(textColor, selectedColorIndex);
                    backgroundCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ts));
                }
                break;
        }
    }

    /**
     * Each entry of the fontcategory array becomes an OnlineTTF with that file name. count equals
     * the list size, so every row binds through the asset branch of FontAdapter.
     */
    private void loadFontList() {
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.fontcategory));
        fonts = new ArrayList<OnlineTTF>();
        for(int i=0;i<strings.size();i++){
            OnlineTTF ttf = new OnlineTTF();
            ttf.setFfile(strings.get(i));
            fonts.add(ttf);
        }

        // An empty array leaves the grid without an adapter.
        if (strings.size() > 0 && fontAdapter == null) {
            fontAdapter = new FontAdapter(this, fonts,strings.size());
            fontList.setAdapter(fontAdapter);
        }

    }

    /**
     * Rows below count load their font from assets, and later rows load from a file path. The row
     * at selectedIndex is drawn yellow and the rest grey.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        List<OnlineTTF> fonts;
        TextEditorFragment fragment;
        int count;
        int selectedIndex = 0;

        public FontAdapter(TextEditorFragment fragment, List<OnlineTTF> fonts,int count) {
            this.fragment = fragment;
            this.fonts = fonts;
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
        
        class FontViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            private FontViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tvOffline);
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_offline_text, parent, false));
        }



        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            if (count > position) {
                holder.label.setVisibility(View.VISIBLE);
                // The label drops the last four characters of the file name, so "Roboto.ttf" shows
                // as "Roboto".
                holder.label.setText(fonts.get(position).getFfile().substring(0, fonts.get(position).getFfile().length() - 4));
                 Typeface font;
                try {
                    // Fonts load from the assets fonts folder. A missing or unreadable file is
                    // printed, and the label keeps whatever typeface it already had.
                    font = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/" + fonts.get(position).getFfile());
                    holder.label.setTypeface(font);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                String displayName = fonts.get(position).getName().replace("_", " ");
                holder.label.setText(displayName.substring(13, displayName.length() - 4));
                Typeface fileFont = Typeface.createFromFile(fonts.get(position).getFilePath());
                holder.label.setTypeface(fileFont);
            }
            // Recycled holders keep their old color, so both branches set one.
            if (selectedIndex == position) {
                holder.label.setTextColor(TextEditorFragment.this.getActivity().getResources().getColor(R.color.yellow));
            } else {
                holder.label.setTextColor(TextEditorFragment.this.getActivity().getResources().getColor(R.color.color_grey));
            }
            // A new listener is made on each bind and captures this position and holder.
            holder.label.setOnClickListener(new FontItemClickListener(this, position,holder));
        }
    }
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        /**
         * The enclosing fragment, exposed so ColorClickListener can reach its fields and color
         * methods.
         */
        final TextEditorFragment fragment = TextEditorFragment.this;
        ArrayList<Integer> colors;

        public ColorAdapter(ArrayList<Integer> colors) {
            this.colors = colors;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {
            ImageView colorView;
            ImageView selectedMark;

            private ColorViewHolder(View itemView) {
                super(itemView);
                colorView = itemView.findViewById(R.id.imageView);
                selectedMark = itemView.findViewById(R.id.imageViewSelected);
            }
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ColorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tv_bg_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            // The ring shows only on the selected position. INVISIBLE, unlike GONE, keeps each row
            // the same size.
            if (selectedColorIndex == position) {
                holder.selectedMark.setImageResource(R.drawable.selected_cricleborder);
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }

            holder.colorView.setImageDrawable(createColorCircle(colors.get(position)));
            // colorIndex is fixed to the position at bind time, while ColorClickListener takes the
            // selection from holder.getAdapterPosition() at tap time.
            holder.colorView.setOnClickListener(new ColorClickListener(this, holder, position));
        }
    }
    private void hideKeyboard() {

        // hideSoftInputFromWindow needs a window token. When nothing has focus, a new unattached
        // View stands in, and its token is null.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getActivity());
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    private void enterFullscreen() {
        // Sets again the window FLAG_FULLSCREEN that onCreateView cleared, then has the host
        // restore its own fullscreen. Any category other than "dual" is treated as single.
        if (EditDualFrameActivity.currentCategory.equals("dual")) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((EditDualFrameActivity) getActivity()).enterFullScreen();
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((EditSingleFrameActivity) getActivity()).enterFullscreen();
        }

    }

    private void observeKeyboardVisibility() {
        // Keeps keyboardOpen in step with the real keyboard, since the tab, close and done
        // handlers read it. When the keyboard opens, the font panel is hidden.
        KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
            if (isOpen) {
                fontLayout.setVisibility(View.GONE);
            }
            keyboardOpen = isOpen;
        });

    }

}
