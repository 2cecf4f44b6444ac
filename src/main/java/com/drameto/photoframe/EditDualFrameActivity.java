/*
 * Runs the editor that places two photos inside one frame image. The frame picture comes from the
 * launching intent's "Drawable" URL, and its dir code goes to arrangeSlots, which splits both the
 * photo views and their add buttons side by side or stacked; the frame list read from
 * FrameRepository.dualFramesPath lets the user switch to another frame. selectedPhoto decides
 * which slot the picker, the sliders and the filter output act on. Image stickers and text
 * stickers are layered over frameContainer. Next draws that container into a bitmap, stores it in
 * the application cache and opens EditFrameActivity, after an interstitial ad when one is loaded.
 */
package com.drameto.photoframe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.drameto.photoframe.sticker.EditableFrame;
import com.drameto.photoframe.util.FrameRepository;
import com.drameto.photoframe.util.ImageTouchListener;
import com.drameto.photoframe.widget.TextStickerView;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Dual-frame editor: a frame with two photo slots, placed by the frame's dir code.
 */
public class EditDualFrameActivity extends AppCompatActivity implements View.OnClickListener {

    // "dual" while this editor runs, "single" while the single editor does.
    public static String currentCategory = "";
    /**
     * The text sticker now being edited, kept in a static field; addTextSticker sets it,
     * removeTextSticker, onDestroy and onBackPressed clear it, and clearTextSelection,
     * updateTextSticker and editTextSticker do nothing while it is null.
     */
    public static TextStickerView currentTextSticker;

    /**
     * populateFrameList hands this list to FrameAdapter, so it must hold the frames before that
     * call; the adapter keeps the same list object, not a copy.
     */
    ArrayList<ModelFrame> frameList;
    /**
     * frameDirectory is the dir code from the launching intent; drawableUrl is what
     * loadDrawableBitmap loads.
     */
    String frameDirectory, drawableUrl;
    ProgressBar progressBar;
    RelativeLayout frameContainer;
    ImageView frameView, photo1View, photo2View;
    ImageView adImage1, adTopImage1, adBottomImage1, adLeftImage1, adRightImage1;
    ImageView adImage2, adTopImage2, adBottomImage2, adLeftImage2, adRightImage2;
    /**
     * photo1Bitmap and photo2Bitmap are what selectedBitmap returns, so a null value there makes
     * the brightness tab show Set Image First.
     */
    Bitmap cachedBitmap, photo1Bitmap, photo1OriginalBitmap, photo2Bitmap, photo2OriginalBitmap;
    /**
     * Either 1 or 2; set by the add buttons and by touching a photo, and read by the sliders,
     * selectedBitmap and applyFilterWithIntensity.
     */
    int selectedPhoto = 1;
    boolean needsPhoto1Pick = true, needsPhoto2Pick = true;
    SeekBar brightnessSeekBar, contrastSeekBar;
    /**
     * Slider positions kept per photo, so switching photos restores each photo's own brightness
     * and contrast on the bars.
     */
    int brightnessProgressPhoto1, brightnessProgressPhoto2, contrastProgressPhoto1, contrastProgressPhoto2;
    /**
     * Every image sticker added, in order; addSticker only appends and nothing shown removes from
     * it.
     */
    ArrayList<EditableFrame> addedStickers = new ArrayList<>();
    /**
     * The sticker added last; deselectSticker takes it out of edit mode but does not clear this
     * reference.
     */
    EditableFrame selectedSticker;
    /**
     * True once a save has shown the interstitial instead of opening the editor straight away.
     */
    boolean saveAfterAd = false;
    private InterstitialAd interstitialAd;
    private RecyclerView frameRecycler;
    private View adjustLayout, stickerPanel;
    /**
     * All ten add buttons, hidden together when another frame is picked.
     */
    private ImageView[] addButtons;
    // Tabs, in the same order as their icons, labels and drawables.
    private View[] tabs;
    private ImageView[] tabIcons;
    private TextView[] tabLabels;
    /**
     * Indexed like tabs: SELECTED[i] and UNSELECTED[i] are the two icons for tabs[i].
     */
    private static final int[] SELECTED = {R.drawable.selectedadjust, R.drawable.selectedframe,
            R.drawable.selectedsticker, R.drawable.selectedtext, R.drawable.selectedgallery};
    private static final int[] UNSELECTED = {R.drawable.unselectedadjust, R.drawable.unselectedframe,
            R.drawable.unselectedsticker, R.drawable.unselectedtext, R.drawable.unselectedgallery};
    /**
     * Style copied from the current text sticker by editTextSticker and read back through the
     * getters below.
     */
    String text;
    Typeface typeface;
    int textColor, backTextColor;

    /**
     * Delegates to the single-frame editor's copy method.
     */
    public static Bitmap copyBitmap(Bitmap source) {
        return EditSingleFrameActivity.copyBitmap(source);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_frame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar ran first; getSupportActionBar returns the
        // toolbar just set.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Photo Frame");

        frameContainer = findViewById(R.id.rlMain);
        frameView = findViewById(R.id.ivFrame);
        photo1View = findViewById(R.id.ivPhoto1);
        photo2View = findViewById(R.id.ivPhoto2);
        adImage1 = findViewById(R.id.adImage1);
        adTopImage1 = findViewById(R.id.adTopImage1);
        adBottomImage1 = findViewById(R.id.adBottomImage1);
        adLeftImage1 = findViewById(R.id.adLeftImage1);
        adRightImage1 = findViewById(R.id.adRightImage1);
        adImage2 = findViewById(R.id.adImage2);
        adTopImage2 = findViewById(R.id.adTopImage2);
        adBottomImage2 = findViewById(R.id.adBottomImage2);
        adLeftImage2 = findViewById(R.id.adLeftImage2);
        adRightImage2 = findViewById(R.id.adRightImage2);
        progressBar = findViewById(R.id.progressbarmain);
        brightnessSeekBar = findViewById(R.id.seekbarBrightness);
        contrastSeekBar = findViewById(R.id.seekbarContast);
        adjustLayout = findViewById(R.id.llAdjust);
        stickerPanel = findViewById(R.id.ll_sticker);
        frameRecycler = findViewById(R.id.mRecycleview);
        // These three arrays must keep the same order as each other and as SELECTED and
        // UNSELECTED, because highlightTab pairs them by index.
        tabs = new View[]{findViewById(R.id.llbrightness), findViewById(R.id.llframe),
                findViewById(R.id.llsticker), findViewById(R.id.lltext), findViewById(R.id.llgallery)};
        tabIcons = new ImageView[]{findViewById(R.id.ivbrightness), findViewById(R.id.ivframetools),
                findViewById(R.id.ivSticker), findViewById(R.id.ivText), findViewById(R.id.ivgallery)};
        tabLabels = new TextView[]{findViewById(R.id.txt_brightness), findViewById(R.id.txt_frame),
                findViewById(R.id.txt_sticker), findViewById(R.id.txt_text), findViewById(R.id.txt_gallery)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }

        // The first five buttons pick photo 1, the last five photo 2.
        addButtons = new ImageView[]{adImage1, adTopImage1, adBottomImage1, adLeftImage1, adRightImage1,
                adImage2, adTopImage2, adBottomImage2, adLeftImage2, adRightImage2};
        for (int i = 0; i < addButtons.length; i++) {
            // photo is a fresh local on each pass, so every lambda captures its own slot: index 7,
            // adBottomImage2, gives photo 2.
            int photo = i < 5 ? 1 : 2;
            addButtons[i].setOnClickListener(v -> {
                selectedPhoto = photo;
                openImagePicker();
            });
        }
        // Each photo view gets its own touch listener bound to its slot number.
        bindPhoto(photo1View, 1);
        bindPhoto(photo2View, 2);
        // A touch that reaches the container itself ends sticker editing; returning false leaves
        // the event unconsumed.
        frameContainer.setOnTouchListener((v, event) -> {
            deselectSticker();
            return false;
        });

        frameRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView stickerRecycler = findViewById(R.id.rv_sticker);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(new StickerAdapter(FrameRepository.getStickerNames()));
        // One spacing decoration size, from R.dimen.two in pixels, is used for both lists.
        int space = getResources().getDimensionPixelSize(R.dimen.two);
        stickerRecycler.addItemDecoration(new SpacingItemDecoration(space));
        frameRecycler.addItemDecoration(new SpacingItemDecoration(space));

        AdView bannerAds = findViewById(R.id.adView);
        bannerAds.loadAd(new AdRequest.Builder().build());
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));

        // The ad listener is attached before the first load, so the callbacks of that request
        // reach it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new AdCallbackListener(this));
        loadInterstitialAd();

        // The listener shows the add buttons for the slots the dir code names.
        Intent intent = getIntent();
        frameDirectory = intent.getStringExtra("dir");
        // The slots are laid out from the dir code before the frame image starts loading.
        arrangeSlots(frameDirectory);
        RequestBuilder<Drawable> glideRequest = Glide.with(this).load(intent.getStringExtra("Drawable"));
        glideRequest.listener(new DualFrameLoadListener(this));
        glideRequest.into(frameView);

        // The frame list arrives asynchronously through FrameListListener.
        fetchFrames();
        currentCategory = "dual";
    }

    // Photos side by side for codes with l or r (photo 2 on the left for rl and cl), else stacked.
    private void arrangeSlots(String dir) {
        // Example: "lr" gives across, since it holds l, but not flipped, since it starts with l
        // and ends with r; "rl" gives both; null or a code with neither letter gives a vertical
        // stack in left-to-right order.
        boolean across = dir != null && (dir.contains("l") || dir.contains("r"));
        boolean flipped = across && (dir.startsWith("r") || dir.endsWith("l"));
        // The photo layer and the add-button layer get the same split, so both divide the frame
        // the same way.
        for (LinearLayout halves : new LinearLayout[]{findViewById(R.id.llPhotos), findViewById(R.id.llSlots)}) {
            halves.setOrientation(across ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            halves.setLayoutDirection(flipped ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            for (int i = 0; i < halves.getChildCount(); i++) {
                // Weight 1 with a size of 0 on the split axis gives every child an equal share;
                // the other axis is -1, MATCH_PARENT.
                halves.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(across ? 0 : -1, across ? -1 : 0, 1));
            }
        }
    }

    // A touch on a photo selects it for the sliders, then moves or scales it.
    @SuppressLint("ClickableViewAccessibility")
    private void bindPhoto(ImageView view, int photo) {
        ImageTouchListener mover = new ImageTouchListener(this);
        view.setOnTouchListener((v, event) -> {
            // Only the first finger down changes the selection, so the move and up events of a
            // drag go straight to the mover.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                selectPhoto(photo);
            }
            // The mover's return value decides whether the touch is consumed.
            return mover.onTouch(v, event);
        });
    }

    private void selectPhoto(int photo) {
        // Touching a photo ends sticker editing first.
        deselectSticker();
        selectedPhoto = photo;
        // With no bitmap in that slot the bars keep their current positions.
        if (selectedBitmap() != null) {
            brightnessSeekBar.setProgress(photo == 1 ? brightnessProgressPhoto1 : brightnessProgressPhoto2);
            contrastSeekBar.setProgress(photo == 1 ? contrastProgressPhoto1 : contrastProgressPhoto2);
        }
    }

    private Bitmap selectedBitmap() {
        return selectedPhoto == 1 ? photo1Bitmap : photo2Bitmap;
    }

    /**
     * Returns true only when an ad was ready and shown; the save path uses this to choose between
     * waiting for the ad and opening the editor at once.
     */
    private boolean showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void fetchFrames() {
        // orderByKey sorts the children by key, and the single-value listener fires once with the
        // whole list rather than on every later change.
        FirebaseDatabase.getInstance().getReference().child(FrameRepository.dualFramesPath).orderByKey().addListenerForSingleValueEvent(new FrameListListener(this));
    }

    final void populateFrameList() {
        // A new adapter is built on every call, over the live frameList.
        frameRecycler.setAdapter(new FrameAdapter(frameList));
    }

    void reverseFrames(List<ModelFrame> frames) {
        // Reverses the given list in place.
        Collections.reverse(frames);
    }

    private void openImagePicker() {
        // Same picker as the single editor; returns when the storage check asked for permission.
        if (EasyImage.a(this) && EasyImage.a(this, 1)) {
            return;
        }
        // One photo at a time: min and max count are both 1, with no camera and no detail view.
        FishBunCreator creator = FishBun.with(this).setImageAdapter(new GlideAdapter());
        creator.setIsUseDetailView(false);
        creator.setMaxCount(1);
        creator.setMinCount(1);
        creator.setPickerSpanCount(4);
        creator.setActionBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), false);
        creator.setActionBarTitleColor(Color.parseColor("#ffffff"));
        creator.setAlbumSpanCount(2, 4);
        creator.setButtonInAlbumActivity(false);
        creator.setCamera(false);
        creator.setReachLimitAutomaticClose(false);
        creator.setAllViewTitle("All");
        creator.setActionBarTitle("Image Library");
        creator.textOnImagesSelectionLimitReached("Do not select more then one");
        creator.textOnNothingSelected("Nothing Selected");
        creator.startAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK is passed to EasyImage.
        if (resultCode == RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new PickerResultListener(this));
        }
        // Tabs are reset whatever the result, a cancel included.
        highlightTab(null);
    }

    /**
     * Blocks until Glide has decoded drawableUrl; the listener puts it into the selected slot.
     */
    public void loadDrawableBitmap() {
        try {
            RequestBuilder<Bitmap> glideRequest = Glide.with(getApplicationContext()).asBitmap();
            glideRequest.load(drawableUrl);
            glideRequest.listener(new BitmapLoadListener(this));
            // Waits for the bitmap at a 640 by 480 target size; any failure, interruption
            // included, is only printed and not reported to the caller.
            glideRequest.submit(640, 480).get();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Filters the given photo bitmap and shows the result in the selected photo's view.
    public void applyFilterWithIntensity(ImageFilter.FilterType filterType, float f, Bitmap bitmap) {
        // Only the selected photo's view is updated; photo1Bitmap and photo2Bitmap are not
        // reassigned here.
        if (bitmap != null) {
            jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
            gpuImage.setImage(bitmap);
            // f is passed on as the 0 to 100 progress of ImageFilter.create.
            gpuImage.setFilter(ImageFilter.create(this, filterType, f));
            (selectedPhoto == 1 ? photo1View : photo2View).setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        } else {
            Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
        }
    }

    private Animation slideAnimation(float from, float to) {
        // The x offsets are fractions of the parent's width: 1.0 is one parent width to the right,
        // 0.0 the resting place; y never moves.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            // Slides out to the right over 500 ms; a view already hidden is left alone, so no
            // animation replays on it.
            view.startAnimation(slideAnimation(0.0f, 1.0f));
            view.setVisibility(View.GONE);
        }
    }

    private void hidePanels() {
        hideView(adjustLayout);
        hideView(frameRecycler);
        hideView(stickerPanel);
    }

    // Slides the panel in, or out again (un-highlighting the tabs) when it is already shown.
    private void toggleTabPanel(View panel) {
        if (panel.getVisibility() == View.VISIBLE) {
            hideView(panel);
            highlightTab(null);
        } else {
            panel.startAnimation(slideAnimation(1.0f, 0.0f));
            panel.setVisibility(View.VISIBLE);
        }
    }

    // Highlights the given tab and resets the others; null resets all.
    private void highlightTab(View tab) {
        for (int i = 0; i < tabs.length; i++) {
            // Compared by identity, so null or a view outside tabs turns every tab off. Example:
            // tabs[1], the frame tab, gets selectedframe and a yellow label while the others get
            // their unselected icons in white.
            boolean on = tabs[i] == tab;
            tabIcons[i].setImageResource(on ? SELECTED[i] : UNSELECTED[i]);
            tabLabels[i].setTextColor(getResources().getColor(on ? R.color.yellow : R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        // Any tab tap ends sticker editing first.
        deselectSticker();
        switch (v.getId()) {
            case R.id.llbrightness: {
                // The adjust panel opens only once the selected slot has a photo.
                if (selectedBitmap() != null) {
                    highlightTab(v);
                    // Each panel tab hides the other two before toggling its own, so at most one
                    // panel is open.
                    hideView(frameRecycler);
                    hideView(stickerPanel);
                    toggleTabPanel(adjustLayout);
                    brightnessSeekBar.setProgress(selectedPhoto == 1 ? brightnessProgressPhoto1 : brightnessProgressPhoto2);
                    contrastSeekBar.setProgress(selectedPhoto == 1 ? contrastProgressPhoto1 : contrastProgressPhoto2);
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.llframe: {
                highlightTab(v);
                hideView(adjustLayout);
                hideView(stickerPanel);
                toggleTabPanel(frameRecycler);
                break;
            }
            case R.id.llsticker: {
                highlightTab(v);
                hideView(adjustLayout);
                hideView(frameRecycler);
                toggleTabPanel(stickerPanel);
                break;
            }
            case R.id.lltext: {
                highlightTab(v);
                hidePanels();
                // false: a new text, not the current sticker's.
                showTextEditor(false);
                break;
            }
            case R.id.llgallery: {
                highlightTab(v);
                hidePanels();
                openImagePicker();
                break;
            }
        }
    }

    private int getDrawableId(String name) {
        // Looks up a drawable in this package by name, as package:drawable/name; getIdentifier
        // returns 0 when no resource matches.
        return getResources().getIdentifier(getPackageName() + ":drawable/" + name, null, null);
    }

    // Adds a sticker over the whole frame and makes it the one in edit.
    private void addSticker(int resId) {
        EditableFrame sticker = new EditableFrame(this);
        sticker.setImageResource(resId);
        sticker.setOperationListener(new FrameActionListener(this, sticker));
        // The sticker fills the whole container and is remembered in addedStickers.
        frameContainer.addView(sticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addedStickers.add(sticker);
        // Runs while selectedSticker still holds the previous sticker, so that one leaves edit
        // mode before the new one becomes selected.
        deselectSticker();
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    public void deselectSticker() {
        if (selectedSticker != null) {
            // selectedSticker is kept, so a later call repeats setInEdit(false) on the same view.
            selectedSticker.setInEdit(false);
        }
    }

    private void clearTextSelection() {
        if (currentTextSticker != null) {
            // cancelTouch is called on the sticker with itself as the argument.
            currentTextSticker.cancelTouch(currentTextSticker);
        }
    }

    private void showTextEditor(boolean useCurrentText) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added rather than replaced into fl_texteditorfragment; editTextSticker passes true only
        // after storing the sticker's style for the getters.
        transaction.add(R.id.fl_texteditorfragment, TextEditorFragment.newInstance(useCurrentText));
        // Being on the back stack lets enterFullScreen and the back key remove the editor with
        // popBackStack.
        transaction.addToBackStack(TextEditorFragment.class.getName());
        transaction.commit();
    }

    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Pops the newest back-stack entry, which is the text editor when it is open.
        getSupportFragmentManager().popBackStack();
    }

    // A background colour of 0 means none; a text colour of 0 falls back to white.
    public void addTextSticker(int textcolor, int backTextColor, Typeface font, String text) {
        TextStickerView textview = new TextStickerView(this);
        textview.setText(text);
        if (font != null) {
            textview.setTypefaceN(font);
        }
        if (backTextColor != 0) {
            textview.setBackTextColor(backTextColor);
        }
        textview.setTextColor(textcolor == 0 ? Color.WHITE : textcolor);
        // Runs before currentTextSticker is reassigned, so it cancels the touch of the previous
        // sticker, not the new one.
        clearTextSelection();
        // The sticker handles its own touches.
        textview.setOnTouchListener(textview);
        frameContainer.addView(textview);
        currentTextSticker = textview;
    }

    public void updateTextSticker(int textcolor, int backTextColor, Typeface font, String text) {
        if (currentTextSticker != null) {
            // Unlike addTextSticker, a text colour of 0 is applied as it is and the background
            // colour is always set; the text itself only changes when textcolor is not 0.
            currentTextSticker.setTextColor(textcolor);
            if (font != null) {
                currentTextSticker.setTypefaceN(font);
            }
            currentTextSticker.setBackTextColor(backTextColor);
            if (textcolor != 0) {
                currentTextSticker.setText(text);
            }
        }
    }

    public void removeTextSticker() {
        if (currentTextSticker != null) {
            // Only the current text sticker is removed; earlier ones stay in the frame.
            frameContainer.removeView(currentTextSticker);
            currentTextSticker = null;
        }
    }

    // Keeps the sticker's style for the editor fragment's getters, then reopens the editor.
    public void editTextSticker() {
        if (currentTextSticker != null) {
            textColor = currentTextSticker.getTextColor();
            backTextColor = currentTextSticker.getBackTextColor();
            typeface = currentTextSticker.getTypeFace();
            text = currentTextSticker.getText();
            showTextEditor(true);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackTextColor() {
        return backTextColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getText() {
        return text;
    }

    // Pins the frame to its drawn size, draws it into a bitmap and stores that off the main thread.
    private void saveFrame() {
        // Editing is ended on both kinds of sticker before the container is drawn below.
        deselectSticker();
        clearTextSelection();
        // The drawing cache gives the container's drawn size, which then becomes its fixed width
        // and height.
        frameContainer.setDrawingCacheEnabled(true);
        Bitmap cache = frameContainer.getDrawingCache();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameContainer.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lp.width = cache.getWidth();
        lp.height = cache.getHeight();
        // The same size is handed to the application object.
        PhotoFrameApplication.getInstance().setSize(lp.width, lp.height);
        frameContainer.setLayoutParams(lp);
        frameContainer.requestLayout();
        try {
            // ARGB_8888 keeps an alpha channel; the container and everything on it are drawn into
            // this bitmap.
            Bitmap bitmap = Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888);
            frameContainer.layout(frameContainer.getLeft(), frameContainer.getTop(), frameContainer.getRight(), frameContainer.getBottom());
            frameContainer.draw(new Canvas(bitmap));
            // Storing runs on a background thread and onPostExecute continues on the main thread;
            // an exception before this point skips the save and is only printed.
            new SaveFrameTask().execute(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveFrameTask extends AsyncTask<Bitmap, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Bitmap... params) {
            try {
                // clearCache runs before the put; any failure returns FALSE instead of throwing.
                PhotoFrameApplication.getInstance().clearCache();
                PhotoFrameApplication.getInstance().putBitmap("FrameFinal", params[0]);
                return Boolean.TRUE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            // With the ad shown, AdCallbackListener opens the editor once it closes.
            if (showInterstitialAd()) {
                saveAfterAd = true;
            } else {
                openFrameEditor();
            }
        }
    }

    final void openFrameEditor() {
        // Tabs are reset before the next screen opens; the intent carries only a Category extra of
        // Dual.
        highlightTab(null);
        Intent intent = new Intent(this, EditFrameActivity.class);
        intent.putExtra("Category", "Dual");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next: {
                // Panels are hidden before the container is drawn.
                hidePanels();
                saveFrame();
                break;
            }
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        // Returns true for every item, unknown ones too, so the menu event always counts as
        // handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep pointing at a view of this destroyed activity.
        currentTextSticker = null;
        super.onDestroy();
    }

    // Closes the first open panel, then the text editor, and only then the screen.
    @Override
    public void onBackPressed() {
        highlightTab(null);
        // Looked up before the checks but only used when no panel is open.
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_texteditorfragment);
        if (adjustLayout.getVisibility() == View.VISIBLE) {
            hideView(adjustLayout);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            hideView(stickerPanel);
        } else if (frameRecycler.getVisibility() == View.VISIBLE) {
            hideView(frameRecycler);
        } else if (fragment instanceof TextEditorFragment) {
            enterFullScreen();
        } else {
            // Cleared before leaving so the static field holds no view of this screen.
            currentTextSticker = null;
            super.onBackPressed();
        }
    }

    /**
     * Lists the dual frames; a tap loads that frame's full image into the frame view.
     */
    class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The enclosing activity, used as Glide's context and for its progress bar.
         */
        final EditDualFrameActivity activity = EditDualFrameActivity.this;
        final List<ModelFrame> frames;

        FrameAdapter(List<ModelFrame> frames) {
            this.frames = frames;
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.displayview, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder frameHolder = (FrameViewHolder) holder;
            // A recycled row is emptied and shows its spinner, so it does not keep the previous
            // frame's picture while the new thumbnail loads.
            frameHolder.thumbnail.setImageBitmap(null);
            frameHolder.progressBar.setVisibility(View.VISIBLE);
            // Rows load the frame's thumbnail URL; a tap loads its full url.
            RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(frames.get(position).getFthumburl());
            glideRequest.listener(new ImageLoadHideListener(this, frameHolder));
            glideRequest.into(frameHolder.thumbnail);
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            final FrameAdapter adapter = FrameAdapter.this;
            ProgressBar progressBar;
            ImageView thumbnail;

            FrameViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressbar);
                thumbnail = itemView.findViewById(R.id.img_display);
                itemView.setOnClickListener(view -> {
                    // The listener shows the add buttons of the new frame's slots.
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // All ten add buttons are hidden, not just those of the old frame's slots.
                    for (ImageView button : addButtons) {
                        button.setVisibility(View.GONE);
                    }
                    // getAdapterPosition is read at click time, so the row's current frame
                    // supplies both the dir code and the image.
                    arrangeSlots(frames.get(getAdapterPosition()).getDir());
                    RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(frames.get(getAdapterPosition()).getUrl());
                    glideRequest.listener(new FrameLoadListener(this));
                    glideRequest.into(frameView);
                });
            }
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ArrayList<String> drawableNames;

        StickerAdapter(ArrayList<String> drawableNames) {
            this.drawableNames = drawableNames;
        }

        @Override
        public int getItemCount() {
            return drawableNames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.displayview, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            // The resource id is boxed as an Integer, so Glide loads it as a resource rather than
            // as a string path.
            RequestBuilder<Drawable> glideRequest = Glide.with(EditDualFrameActivity.this).load(Integer.valueOf(getDrawableId(drawableNames.get(position))));
            glideRequest.listener(new SpinnerHideListener(this, stickerHolder));
            glideRequest.into(stickerHolder.thumbnail);
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            ProgressBar progressBar;

            StickerViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_display);
                progressBar = view.findViewById(R.id.progressbar);
                // A tap resolves the name at the tapped position again and adds that drawable as a
                // sticker.
                thumbnail.setOnClickListener(v -> addSticker(getDrawableId(drawableNames.get(getAdapterPosition()))));
            }
        }
    }
}
