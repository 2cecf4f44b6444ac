/*
 * Hosts the editor for placing one photo inside a decorative frame: the frame image loads into
 * frameImage, the photo is fetched from the "imageUri" extra, and a bottom tool bar swaps the
 * adjust, effect, frame, sticker, text, gallery and flip panels. Filters run through GPUImage on
 * sourceBitmap and only change what photoImage displays, while stickers (EditableFrame) and text
 * (TextStickerView) are added as child views of mainLayout. activeOverlay and the static
 * currentTextView track which sticker and which text are selected, and both are deselected before
 * anything is captured. When "next" is chosen, saveFrame draws mainLayout into one bitmap and
 * SaveFrameTask stores it in the application cache. It then either shows an interstitial and sets
 * pendingNavigation, or opens EditFrameActivity directly. The frame catalogue is read once from
 * Firebase in onCreate.
 */
package com.drameto.photoframe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class EditSingleFrameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list for FrameAdapter; populateFrameList passes this same reference, so it must be
     * assigned before that call or getItemCount will fail on null.
     */
    ArrayList<ModelFrame> frames;
    /**
     * Bitmap that buttonClicked shows again when the "none" effect is chosen.
     */
    Bitmap baseBitmap;
    private ImageView frameImage;
    String imageUri;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    /**
     * Static, so it outlives this activity instance; onDestroy and the final back press both set
     * it to null.
     */
    public static TextStickerView currentTextView;
    /**
     * The one sticker currently in edit mode; setActiveOverlay switches it and deselectOverlay
     * turns edit mode off without dropping the reference.
     */
    public EditableFrame activeOverlay;
    private RecyclerView frameRecycler;
    private RelativeLayout adjustLayout;
    private LinearLayout stickerPanel;
    private LinearLayout flipLayout;
    private LinearLayout filterLayout, textLayout, stickerLayout, frameLayout, galleryLayout, brightnessLayout;
    private ImageView effectsIcon;
    private ImageView galleryIcon;
    private ImageView brightnessIcon;
    private ImageView textIcon;
    private ImageView frameIcon;
    private ImageView stickerIcon;
    private HorizontalScrollView effectsScroll;
    private ImageView flipIcon;
    private TextView txt_flip, txt_frame, txt_gallery;
    private TextView txt_brightness;
    private TextView txt_effects;
    private TextView txt_sticker;
    private TextView txt_text;
    /**
     * Set by a frame thumbnail click just before that frame's full image is loaded into
     * frameImage.
     */
    private String selectedFrameUrl;

    /**
     * The scale of 1.0 on both axes is an identity transform, so the result has the same size and
     * orientation as source; filtering is requested but has no visible effect at this scale.
     */
    public static Bitmap copyBitmap(Bitmap source) {
        Bitmap dest = null;
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f,1.0f);
        dest = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return dest;
    }

    /**
     * The progress values below are what both seek bars are set back to when the adjust tab opens
     * and when resetSeekBars runs.
     */
    SeekBar brightnessSeekBar, contrastSeekBar;
    int brightnessProgress, contrastProgress;
    private InterstitialAd interstitialAd;
    /**
     * Returns false when no ad has finished loading, which tells SaveFrameTask to open the next
     * screen at once instead of waiting on the ad.
     */
    private boolean showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Needs interstitialAd to exist already, which is why onCreate constructs and configures it
     * before calling this.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Set to true by SaveFrameTask when the interstitial is shown in place of openFrameEditor,
     * meaning the next screen has not been opened yet.
     */
    boolean pendingNavigation = false;

    RelativeLayout mainLayout;
    /**
     * Selection handles are cleared first so they are not drawn into the output. The drawing cache
     * reports the layout's rendered size, and resizeFrame pins the layout params to that exact
     * width and height. This matters because createBitmap below reads getLayoutParams(), which
     * could otherwise hold MATCH_PARENT (-1) and not a pixel size. Example: a 1080×1080 layout
     * gives 1080×1080 params and a 1080×1080 ARGB_8888 bitmap of 1080×1080×4 = 4,665,600 bytes.
     */
    private void saveFrame() {
        deselectOverlay();
        clearTextSelection();
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = mainLayout.getDrawingCache();
        resizeFrame(bitmap1.getWidth(), bitmap1.getHeight());
        System.gc();
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(mainLayout.getLayoutParams().width, mainLayout.getLayoutParams().height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);
            // Laying out again with the current bounds makes sure the children are positioned
            // before draw() paints the whole hierarchy onto the canvas.
            mainLayout.layout(mainLayout.getLeft(),
                    mainLayout.getTop(),
                    mainLayout.getRight(),
                    mainLayout.getBottom());
            mainLayout.draw(canvas);
            // Caching the finished bitmap runs in the background task; this method returns before
            // it is stored.
            new SaveFrameTask().execute(returnedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasStoragePermission() {
        return EasyImage.a(this);
    }
    /**
     * type 1 mirrors top to bottom (y scale -1) and type 2 mirrors left to right (x scale -1); any
     * other type returns null. For example, with type 2 the pixel at x=0 of a 100-pixel-wide
     * bitmap ends up at x=99.
     */
    public static Bitmap flipBitmap(Bitmap source, int type){
        Matrix matrix = new Matrix();
        if (type == 1){
            matrix.preScale(1.0f,-1.0f);
        }
        else if(type == 2){
            matrix.preScale(-1.0f,1.0f);
        }else
            return null;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Centers mainLayout in its parent at a fixed pixel size and records the same size on the
     * application singleton before requesting a new layout pass.
     */
    private void resizeFrame(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lp.width = width;
        lp.height = height;


        PhotoFrameApplication.getInstance().setSize(width, height);

        mainLayout.setLayoutParams(lp);
        mainLayout.requestLayout();
    }
    /**
     * Every sticker that addOverlay creates is appended here; the list is created near the end of
     * onCreate.
     */
    ArrayList<View> overlayViews;
    ImageView photoImage;
    String text;
    Typeface typeface;
    int textColor, backTextColor;

    /**
     * Starts one full parent width to the right and slides to its own place over 500 ms, speeding
     * up as it goes; slideOutAnimation is the exact reverse.
     */
    private Animation slideInAnimation() {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(500); // duration in milliseconds

        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    private Animation slideOutAnimation() {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(500); // duration in milliseconds
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * All three branches build the same FishBun picker, and the only difference is the early
     * return when EasyImage.a(this, 1) returns true. The picker is set for exactly one image (min
     * and max both 1), with no camera, no detail view, 2 or 4 album columns and 4 picker columns.
     * startAlbum launches it as a separate screen.
     */
    private void openImagePicker() {
        FishBun fishBun;
        GlideAdapter imageAdapter;
        if (Build.VERSION.SDK_INT < 16) {
            fishBun = FishBun.with(this);
            imageAdapter = new GlideAdapter();
        } else if (hasStoragePermission()) {
            if (EasyImage.a(this, 1)) {
                return;
            }
            fishBun = FishBun.with(this);
            imageAdapter = new GlideAdapter();
        } else {
            fishBun = FishBun.with(this);
            imageAdapter = new GlideAdapter();
        }
        FishBunCreator creator;
        creator = fishBun.setImageAdapter(imageAdapter);
        creator.setIsUseDetailView(false);
        creator.setMaxCount(1);
        creator.setMinCount(1);
        creator.setPickerSpanCount(4);
        creator.setActionBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), false);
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

    /**
     * Calls cancelTouch on the current text sticker so its selection state is dropped before the
     * layout is captured or another text is added.
     */
    private void clearTextSelection() {
        if (currentTextView != null) {
            currentTextView.cancelTouch(currentTextView);
        }
    }

    /**
     * Builds a new adapter over frames on each call, replacing whatever the frame list showed
     * before.
     */
    final void populateFrameList() {
        EditSingleFrameActivity.FrameAdapter mAdapter = new EditSingleFrameActivity.FrameAdapter(frames);

        frameRecycler.setAdapter(mAdapter);
    }

    /**
     * The resource id is used only when bitmap1 is null. The view fills mainLayout, so the sticker
     * can be moved anywhere inside the frame area, and adding it last puts it above earlier
     * children. It is recorded in overlayViews and made the active overlay, which takes edit mode
     * away from the previous one.
     */
    private void addOverlay(int overlay, Bitmap bitmap1) {
        EditableFrame editableFrame = new EditableFrame(this);
        if (bitmap1 == null) {
            editableFrame.setImageResource(overlay);
        } else {

            editableFrame.setBitmap(bitmap1);
        }
        editableFrame.setOperationListener(new EditableItemListener(this, editableFrame));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.addView(editableFrame, layoutParams);
        overlayViews.add(editableFrame);
        setActiveOverlay(editableFrame);
    }

    /**
     * Animates only when the view is visible, so calling this on panels that are already hidden,
     * as onClick does for each tab, replays no animation.
     */
    private void hideView(View view) {


        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(slideOutAnimation());
            view.setVisibility(View.GONE);
        }


    }

    /**
     * Closing a panel resets the icon and label only for the brightness, effects, sticker and
     * frame tabs; any other tabIcon is left as it is. Opening changes no icon because callers run
     * highlightTab first.
     */
    private void toggleTabPanel(View panel, View tabIcon) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.startAnimation(slideOutAnimation());
            panel.setVisibility(View.GONE);
            if (tabIcon == brightnessIcon) {
                brightnessIcon.setImageResource(R.drawable.unselectedadjust);
                txt_brightness.setTextColor(getResources().getColor(R.color.white));

            } else if (tabIcon == effectsIcon) {
                effectsIcon.setImageResource(R.drawable.unselectedeffect);
                txt_effects.setTextColor(getResources().getColor(R.color.white));

            } else if (tabIcon == stickerIcon) {
                stickerIcon.setImageResource(R.drawable.unselectedsticker);
                txt_sticker.setTextColor(getResources().getColor(R.color.white));

            } else if (tabIcon == frameIcon) {
                frameIcon.setImageResource(R.drawable.unselectedframe);
                txt_frame.setTextColor(getResources().getColor(R.color.white));

            }
        } else {
            panel.startAnimation(slideInAnimation());
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps at most one overlay in edit mode: the previous one is switched off before the new one
     * is switched on.
     */
    private void setActiveOverlay(EditableFrame editableFrame) {
        if (activeOverlay != null) {
            activeOverlay.setInEdit(false);
        }
        activeOverlay = editableFrame;
        editableFrame.setInEdit(true);
    }

    /**
     * Reverses the given list in place, so the caller's list itself changes order.
     */
    void reverseFrames(List<ModelFrame> frames1) {
        Collections.reverse(frames1);
    }

    /**
     * The fragment goes into fl_texteditorfragment and onto the back stack, so enterFullscreen's
     * popBackStack can remove it again. useCurrentText is passed through to
     * TextEditorFragment.newInstance.
     */
    private void showTextEditor(boolean useCurrentText) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_texteditorfragment, TextEditorFragment.newInstance(useCurrentText));
        transaction.addToBackStack(TextEditorFragment.class.getName());
        transaction.commit();
    }

    /**
     * Looks up a drawable by its resource name in this package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    private int getDrawableId(String name) {
        return getResources().getIdentifier(getPackageName() + ":drawable/" + name, null, null);
    }

    /**
     * Only the displayed bitmap changes and sourceBitmap stays as it was, so filters do not stack.
     * Choosing sepia and then monochrome shows monochrome applied to the unfiltered source.
     */
    private void showPreview(Bitmap bitmap) {
        photoImage.setImageBitmap(bitmap);
    }

    /**
     * sourceBitmap is the input for every filter and the guard that gates the adjust, flip and
     * effect actions.
     */
    Bitmap previewBitmap, sourceBitmap;

    /**
     * All seven tabs are first reset to their unselected icon and white label, then only the tab
     * matching view is turned yellow. Passing null therefore leaves every tab unselected, which is
     * how back presses and leaving the screen clear the bar.
     */
    private void highlightTab(View view) {

        brightnessIcon.setImageResource(R.drawable.unselectedadjust);
        effectsIcon.setImageResource(R.drawable.unselectedeffect);
        stickerIcon.setImageResource(R.drawable.unselectedsticker);
        frameIcon.setImageResource(R.drawable.unselectedframe);
        galleryIcon.setImageResource(R.drawable.unselectedgallery);
        flipIcon.setImageResource(R.drawable.unselectedflip);
        textIcon.setImageResource(R.drawable.unselectedtext);
        txt_frame.setTextColor(getResources().getColor(R.color.white));
        txt_gallery.setTextColor(getResources().getColor(R.color.white));
        txt_flip.setTextColor(getResources().getColor(R.color.white));
        txt_brightness.setTextColor(getResources().getColor(R.color.white));
        txt_sticker.setTextColor(getResources().getColor(R.color.white));
        txt_text.setTextColor(getResources().getColor(R.color.white));
        txt_effects.setTextColor(getResources().getColor(R.color.white));

        if (view != null) {
            if (view == flipLayout) {
                flipIcon.setImageResource(R.drawable.selectedflip);
                txt_flip.setTextColor(getResources().getColor(R.color.yellow));

            } else if (view == adjustLayout) {
                brightnessIcon.setImageResource(R.drawable.selectedadjust);
                txt_brightness.setTextColor(getResources().getColor(R.color.yellow));

            } else if (view == filterLayout) {
                effectsIcon.setImageResource(R.drawable.selectedeffect);
                txt_effects.setTextColor(getResources().getColor(R.color.yellow));

            } else if (view == stickerLayout) {
                stickerIcon.setImageResource(R.drawable.selectedsticker);
                txt_sticker.setTextColor(getResources().getColor(R.color.yellow));

            } else if (view == frameLayout) {
                frameIcon.setImageResource(R.drawable.selectedframe);
                txt_frame.setTextColor(getResources().getColor(R.color.yellow));


            }
            else if(view == galleryLayout){
                galleryIcon.setImageResource(R.drawable.selectedgallery);
                txt_gallery.setTextColor(getResources().getColor(R.color.yellow));

            }
            else if(view == textLayout){
                textIcon.setImageResource(R.drawable.selectedtext);
                txt_text.setTextColor(getResources().getColor(R.color.yellow));

            }

        }
    }

    /**
     * Caches the style in fields that the public getters below expose to the text editor.
     */
    private void saveTextStyle(int textcolor, int backtextcolor, Typeface typeface, String text) {
        this.textColor = textcolor;
        this.text = text;
        this.typeface = typeface;
        this.backTextColor = backtextcolor;
    }


    /**
     * A single read of the frames node, ordered by key, with the result handed to
     * FramesValueListener; later changes in the database are not observed.
     */
    public void fetchFrames() {
        FirebaseDatabase.getInstance().getReference().child(FrameRepository.FRAMES_NODE).orderByKey().addListenerForSingleValueEvent(new FramesValueListener(this));
    }

    public Typeface getTypeface() {
        return typeface;
    }


    /**
     * Detaches the selected text sticker from the layout and clears the static reference so
     * nothing refers to the removed view.
     */
    public void removeTextView() {
        if (currentTextView != null) {
            mainLayout.removeView(currentTextView);
            currentTextView = null;
        }
    }


    /**
     * Puts the window back in fullscreen and pops the back stack, which removes the text editor
     * fragment when it is the top entry.
     */
    public void enterFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Asks Glide for the photo at imageUri as a bitmap with a 640×480 target size and waits on
     * get(); SinglePhotoLoadListener receives the load outcome. Any failure is printed and the
     * method returns normally.
     */
    public void loadSourceBitmap() {
        try {
            RequestBuilder<Bitmap> glideRequest = Glide.with(getApplicationContext()).asBitmap();
            glideRequest.load(imageUri);
            glideRequest.listener(new SinglePhotoLoadListener(this));
            glideRequest.submit(640, 480).get();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only clears edit mode; activeOverlay keeps pointing at the view, so a later setActiveOverlay
     * still switches it off properly.
     */
    public void deselectOverlay() {
        if (activeOverlay != null) {
            activeOverlay.setInEdit(false);
        }
    }

    /**
     * Copies the selected text's colors, font and string into the cached fields, then opens the
     * editor with true so it can use those values; does nothing when no text is selected.
     */
    public void editSelectedText() {
        if (currentTextView != null) {
            saveTextStyle(currentTextView.getTextColor(),
                    currentTextView.getBackTextColor(),
                    currentTextView.getTypeFace(),
                    currentTextView.getText());
            showTextEditor(true);
        }
    }

    /**
     * A text color of 0 becomes white, a back color of 0 leaves the view's default background, and
     * a null font keeps the default typeface. The previously selected text is deselected before
     * the new view is added on top of mainLayout. The new view then becomes currentTextView and
     * handles its own touches.
     */
    public void addTextView(int textcolor, int backTextColor, Typeface defaultFont, String text) {
        TextStickerView textview = new TextStickerView(this);
        textview.setText(text);

        if (defaultFont != null) {
            textview.setTypefaceN(defaultFont);
        }

        if (backTextColor != 0)
            textview.setBackTextColor(backTextColor);
        textview.setTextColor(textcolor == 0 ? Color.WHITE : textcolor);
        clearTextSelection();
        textview.setOnTouchListener(textview);
        mainLayout.addView(textview);
        currentTextView = textview;
    }

    /**
     * Creates a fresh GPUImage each time and filters sourceBitmap, so the result depends only on
     * the source and the chosen type. With no source yet, a toast is shown instead.
     */
    public void applyFilter(ImageFilter.FilterType filterType) {
        if (sourceBitmap != null) {
            jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
            gpuImage.setImage(sourceBitmap);
            gpuImage.setFilter(ImageFilter.create(this, filterType));
            showPreview(gpuImage.getBitmapWithFilterApplied());
        } else {

            Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as applyFilter, except that f is passed to ImageFilter.create to set the filter's
     * strength.
     */
    public void applyFilterWithIntensity(ImageFilter.FilterType filterType, float f) {
        if (sourceBitmap != null) {
            jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
            gpuImage.setImage(sourceBitmap);
            gpuImage.setFilter(ImageFilter.create(this, filterType, f));
            showPreview(gpuImage.getBitmapWithFilterApplied());
        } else {

            Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restyles the selected text sticker in place; nothing happens when no text is selected, and a
     * null font keeps the current typeface.
     */
    public void updateText(int textcolor, int backTextColor, Typeface defaultFont, String text) {
        if (currentTextView != null) {
            currentTextView.setTextColor(textcolor);
            if (defaultFont != null)
                currentTextView.setTypefaceN(defaultFont);
            currentTextView.setBackTextColor(backTextColor);
            if (textcolor != 0)

                currentTextView.setText(text);

        }
    }

    /**
     * Clears sticker edit mode and, once a photo exists, sets both seek bars back to their stored
     * progress values.
     */
    public void resetSeekBars() {
        deselectOverlay();
        if (sourceBitmap != null) {
            brightnessSeekBar.setProgress(brightnessProgress);
            contrastSeekBar.setProgress(contrastProgress);
        }
    }

    public int getBackTextColor() {

        return backTextColor;
    }

    public int getTextColor() {

        return textColor;
    }

    public String getText() {
        return text;
    }

    /**
     * Caches the composed bitmap in the background and decides, back on the main thread, whether
     * to show the ad or move on to the next screen.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveFrameTask extends AsyncTask<Bitmap, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Boolean doInBackground(Bitmap... params) {

            try {
                // The application cache is cleared before the new bitmap is put under
                // "FrameFinal", so only this result stays cached.
                PhotoFrameApplication.getInstance().clearCache();
                PhotoFrameApplication.getInstance().putBitmap("FrameFinal", params[0]);
                return Boolean.TRUE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        /**
         * When the ad is shown, only pendingNavigation is set and the next screen is not opened
         * here; otherwise the frame editor opens at once.
         */
        protected void onPostExecute(Boolean flag) {
            if (showInterstitialAd()) {
                pendingNavigation = true;
            } else {
                openFrameEditor();
            }

        }
    }

    /**
     * Clears the tab highlight before leaving and tells EditFrameActivity, through the "Category"
     * extra, that this is the single-photo flow.
     */
    final void openFrameEditor() {
        highlightTab(null);
        Intent intent = new Intent(EditSingleFrameActivity.this, EditFrameActivity.class);
        intent.putExtra("Category", "Single");
        startActivity(intent);
    }

    /**
     * A progress dialog is shown for each effect tap and dismissed after a fixed 1000 ms, whatever
     * time the filter takes. "none" restores baseBitmap, and each other id maps to one ImageFilter
     * type, used by the names as they stand. An id that matches none of them still shows and
     * dismisses the dialog.
     */
    public void buttonClicked(View v) {
        if (sourceBitmap != null) {
            progressDialog = new ProgressDialog(EditSingleFrameActivity.this);
            progressDialog.setMessage("Applying Effect");
            progressDialog.show();

            if (v.getId() == R.id.effect_none) {
                showPreview(baseBitmap);
            } else if (v.getId() == R.id.e_amatorka) {
                applyFilter(ImageFilter.FilterType.LOOKUP_AMATORKA);
            } else if (v.getId() == R.id.e_colorbalance) {
                applyFilter(ImageFilter.FilterType.COLOR_BALANCE);
            } else if (v.getId() == R.id.e_contrast) {
                applyFilter(ImageFilter.FilterType.CONTRAST);
            } else if (v.getId() == R.id.e_emboss) {
                applyFilter(ImageFilter.FilterType.EMBOSS);
            } else if (v.getId() == R.id.e_exposure) {
                applyFilter(ImageFilter.FilterType.EXPOSURE);
            } else if (v.getId() == R.id.e_falsecolor) {
                applyFilter(ImageFilter.FilterType.FALSE_COLOR);
            } else if (v.getId() == R.id.e_gamma) {
                applyFilter(ImageFilter.FilterType.GAMMA);
            } else if (v.getId() == R.id.e_haze) {
                applyFilter(ImageFilter.FilterType.HAZE);
            } else if (v.getId() == R.id.e_hightlightshadow) {
                applyFilter(ImageFilter.FilterType.LEVELS_FILTER_MIN);
            } else if (v.getId() == R.id.e_hue) {
                applyFilter(ImageFilter.FilterType.HUE);
            } else if (v.getId() == R.id.e_kuwahra) {
                applyFilter(ImageFilter.FilterType.KUWAHARA);
            } else if (v.getId() == R.id.e_monochrome) {
                applyFilter(ImageFilter.FilterType.MONOCHROME);
            } else if (v.getId() == R.id.e_posterize) {
                applyFilter(ImageFilter.FilterType.POSTERIZE);
            } else if (v.getId() == R.id.e_saturation) {
                applyFilter(ImageFilter.FilterType.SATURATION);
            } else if (v.getId() == R.id.e_sepia) {
                applyFilter(ImageFilter.FilterType.SEPIA);
            } else if (v.getId() == R.id.e_sharpness) {
                applyFilter(ImageFilter.FilterType.SHARPEN);
            } else if (v.getId() == R.id.e_tonecurve) {
                applyFilter(ImageFilter.FilterType.TONE_CURVE);
            } else if (v.getId() == R.id.e_vintage) {
                applyFilter(ImageFilter.FilterType.VIGNETTE);
            }

            // The Handler is bound to the looper of the calling thread, here the main thread, so
            // the dismiss runs on the UI thread.
            new Handler().postDelayed(() -> progressDialog.dismiss(), 1000);
        } else {
            Toast.makeText(getApplicationContext(), "Set image first", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only RESULT_OK results are forwarded to EasyImage together with a PickerCallback. The
     * gallery icon is reset in every case because the picker has closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new PickerCallback(this));
        }
        galleryIcon.setImageResource(R.drawable.unselectedgallery);


    }

    /**
     * highlightTab(null) clears the bar first. Then the first visible panel closes, in the order
     * adjust, effects, stickers, frames. After those the text editor is handled, and only when
     * none of these is open does the activity finish, with the static text reference cleared
     * beforehand.
     */
    @Override
    public void onBackPressed() {
        highlightTab(null);
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_texteditorfragment);
        if (adjustLayout.getVisibility() == View.VISIBLE) {
            hideView(adjustLayout);

        } else if (effectsScroll.getVisibility() == View.VISIBLE) {

            hideView(effectsScroll);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            hideView(stickerPanel);

        } else if (frameRecycler.getVisibility() == View.VISIBLE) {
            hideView(frameRecycler);

        } else if (fragment instanceof TextEditorFragment) {
            enterFullscreen();
        } else {
            currentTextView = null;
            super.onBackPressed();
        }
    }

    /**
     * Every tool tap first turns off sticker edit mode, then hides the panels that do not belong
     * to the tapped tab. Adjust and flip need a loaded photo, but the effect panel opens even
     * without one, and applyFilter then shows its own toast.
     */
    @Override
    public void onClick(View v) {
        deselectOverlay();
        switch (v.getId()) {
            case R.id.llbrightness: {
                if (sourceBitmap != null) {
                    highlightTab(adjustLayout);
                    hideView(frameRecycler);
                    hideView(stickerPanel);
                    hideView(effectsScroll);
                    toggleTabPanel(adjustLayout, brightnessIcon);
                    brightnessSeekBar.setProgress(brightnessProgress);
                    contrastSeekBar.setProgress(contrastProgress);
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.llfilter: {
                highlightTab(filterLayout);
                hideView(frameRecycler);
                hideView(stickerPanel);
                hideView(adjustLayout);
                toggleTabPanel(effectsScroll, effectsIcon);
                break;
            }
            case R.id.llframe: {
                highlightTab(frameLayout);
                hideView(effectsScroll);
                hideView(stickerPanel);
                hideView(adjustLayout);
                toggleTabPanel(frameRecycler, frameIcon);

                break;
            }
            case R.id.llgallery: {
                highlightTab(galleryLayout);
                hideView(frameRecycler);
                hideView(stickerPanel);
                hideView(effectsScroll);
                hideView(adjustLayout);
                openImagePicker();
                break;
            }
            case R.id.llsticker: {
                highlightTab(stickerLayout);
                hideView(frameRecycler);
                hideView(effectsScroll);
                hideView(adjustLayout);
                toggleTabPanel(stickerPanel, stickerIcon);

                break;
            }
            case R.id.lltext: {
                highlightTab(textLayout);
                hideView(frameRecycler);
                hideView(stickerPanel);
                hideView(adjustLayout);
                hideView(effectsScroll);
                showTextEditor(false);
                break;
            }
            case R.id.llflip: {
                if (sourceBitmap != null) {
                    // The local variable shadows the field and holds whatever photoImage shows
                    // right now, which may already be filtered. After the flip that displayed
                    // bitmap becomes the new sourceBitmap. So after sepia followed by flip, later
                    // filters start from a mirrored sepia image and no longer from the original.
                    Bitmap sourceBitmap = ((BitmapDrawable) photoImage.getDrawable()).getBitmap();
                    photoImage.setImageBitmap(flipBitmap(sourceBitmap, 2));
                    this.sourceBitmap = ((BitmapDrawable) photoImage.getDrawable()).getBitmap();
                    hideView(effectsScroll);
                    hideView(stickerPanel);
                    hideView(adjustLayout);
                    hideView(frameRecycler);
                    highlightTab(flipLayout);
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
    /**
     * Views and listeners are wired before the intent extras are read. "Drawable" names the frame
     * loaded into frameImage, and "imageUri" is the photo loaded by loadSourceBitmap. The
     * interstitial is constructed before loadInterstitialAd runs, and overlayViews is created
     * before the frame catalogue is fetched.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Photo Frame");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets file:// URIs be passed to other apps without a FileUriExposedException
            try {
                final Method disableDeath = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                disableDeath.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mainLayout = findViewById(R.id.rlMain);
        frameImage  = findViewById(R.id.ivFrame);
        photoImage  =  findViewById(R.id.ivSinglePhto);
        effectsIcon = findViewById(R.id.ivEffects);
        brightnessIcon = findViewById(R.id.ivbrightness);
        brightnessSeekBar = findViewById(R.id.seekbarBrightness);
        contrastSeekBar = findViewById(R.id.seekbarContast);
        textIcon = findViewById(R.id.ivText);
        frameIcon = findViewById(R.id.ivframetools);
        galleryIcon = findViewById(R.id.ivgallery);

        effectsScroll =  findViewById(R.id.scrollEffects);
        stickerPanel =  findViewById(R.id.ll_sticker);
        progressBar = findViewById(R.id.progressbarmain);


        filterLayout = findViewById(R.id.llfilter);
        textLayout = findViewById(R.id.lltext);
        stickerLayout =  findViewById(R.id.llsticker);
        brightnessLayout =  findViewById(R.id.llbrightness);
        flipLayout = findViewById(R.id.llflip);
        frameLayout = findViewById(R.id.llframe);
        galleryLayout = findViewById(R.id.llgallery);

        txt_frame = findViewById(R.id.txt_frame);
        txt_gallery = findViewById(R.id.txt_gallery);
        txt_flip = findViewById(R.id.txt_flips);
        txt_brightness = findViewById(R.id.txt_brightness);
        txt_sticker = findViewById(R.id.txt_sticker);
        txt_text = findViewById(R.id.txt_text);
        txt_effects = findViewById(R.id.txt_effects);




       adjustLayout=  findViewById(R.id.llAdjust);
        photoImage.setOnTouchListener(new ImageTouchListener(this));
        RecyclerView stickerRecycler = findViewById(R.id.rv_sticker);
        stickerIcon = findViewById(R.id.ivSticker);
        flipIcon = findViewById(R.id.ivFlip);

        frameRecycler = findViewById(R.id.mRecycleview);

        // A touch on the frame area drops sticker edit mode; returning false lets the event carry
        // on to the normal view handling.
        mainLayout.setOnTouchListener((v, event) -> {
            deselectOverlay();
            return false;
        });



        LinearLayoutManager LLM = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        frameRecycler.setLayoutManager(LLM);
        LinearLayoutManager LLM2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        stickerRecycler.setLayoutManager(LLM2);
        StickerAdapter nAdapter = new StickerAdapter(FrameRepository.getStickerNames());
        stickerRecycler.setAdapter(nAdapter);




        // The same spacing, read from the "two" dimension, is used between items in both the
        // sticker and the frame lists.
        int space = getResources().getDimensionPixelSize(R.dimen.two);
        stickerRecycler.addItemDecoration(new SpacingItemDecoration(space));
        frameRecycler.setVisibility(View.GONE);
        frameRecycler.addItemDecoration(new SpacingItemDecoration(space));
        AdView bannerAds = findViewById(R.id.adView);
        bannerAds.loadAd(new AdRequest.Builder().build());
        Toast.makeText(EditSingleFrameActivity.this, "Processing...", Toast.LENGTH_SHORT).show();



        brightnessSeekBar.setOnSeekBarChangeListener(new ColorFilterSeekListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new SingleContrastSeekListener(this));

        textLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        brightnessLayout.setOnClickListener(this);
        flipLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new PendingAdListener(this));




        Intent intent = getIntent();
        String overlay = intent.getStringExtra("Drawable");
        imageUri = intent.getStringExtra("imageUri");
        loadSourceBitmap();
        // The photo view stays hidden at start and is not shown again anywhere in this method.
        photoImage.setVisibility(View.GONE);

        RequestBuilder<Drawable> glideRequest = Glide.with(this).load(overlay);
        glideRequest.listener(new PreviewLoadListener(this));
        glideRequest.into(frameImage);



        loadInterstitialAd();

        overlayViews = new ArrayList<>();

        fetchFrames();

        // A static field on another activity is set to "single" so that code reading it knows the
        // single-photo mode is active.
        EditDualFrameActivity.currentCategory ="single";


    }

    /**
     * Shows frame thumbnails from frames; tapping one loads that frame's full image into
     * frameImage.
     */
    class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ModelFrame> frames;
         LayoutInflater inflater;
        final EditSingleFrameActivity activity = EditSingleFrameActivity.this;
        private FrameAdapter(ArrayList<ModelFrame> frames) {

            this.frames = frames;
            // The field is always null at this point because the adapter is new, so the inflater
            // is fetched from the application context each time an adapter is built.
            if (inflater == null) {
                inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        final EditSingleFrameActivity getOuterActivity() {
            return EditSingleFrameActivity.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.displayview, parent, false);

            return new FrameViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder holder1 = (FrameViewHolder) holder;
            ModelFrame str = frames.get(position);
            holder1.thumbnail.setImageBitmap(null);
            holder1.progressBar.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> glideRequest = Glide.with(EditSingleFrameActivity.this).load(str.getFthumburl());
            glideRequest.listener(new StyleImageListener(this, holder1));
            glideRequest.into(holder1.thumbnail);
        }

         class FrameViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;
            ImageView thumbnail;
            final FrameAdapter adapter = FrameAdapter.this;

            private FrameViewHolder(View itemView) {

                super(itemView);
                progressBar = itemView.findViewById(R.id.progressbar);
                thumbnail = itemView.findViewById(R.id.img_display);
                // Reads the full frame URL for the tapped row, shows the main progress bar and
                // hides the photo while the new frame loads into frameImage, with
                // PreviewOverlayListener receiving the result.
                itemView.setOnClickListener(view -> {

                    String textImagePath = frames.get(getAdapterPosition()).getUrl();
                    getOuterActivity().selectedFrameUrl = textImagePath;
                    EditSingleFrameActivity.this.progressBar.setVisibility(View.VISIBLE);
                    photoImage.setVisibility(View.GONE);

                    RequestBuilder<Drawable> glideRequest = Glide.with(EditSingleFrameActivity.this).load(selectedFrameUrl);
                    glideRequest.listener(new PreviewOverlayListener(this));
                    glideRequest.into(frameImage);

                });

            }
        }

    }


    /**
     * Lists sticker drawables by resource name; tapping one adds it as a new overlay on the frame.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        ArrayList<String> drawableNames;

        StickerAdapter(ArrayList<String> drawableNames){
            this.drawableNames =drawableNames;
        }


        final EditSingleFrameActivity getOuterActivity() {
            return EditSingleFrameActivity.this;
        }


        @Override
        public int getItemCount() {
            return drawableNames.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.displayview, viewGroup, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof StickerViewHolder) {
            StickerViewHolder nViewHolder = (StickerViewHolder)viewHolder;
            // The name is resolved to a drawable id on every bind, and Integer.valueOf makes Glide
            // load it as a resource id and not as a string path.
            int overlay = getResources().getIdentifier(getPackageName() + ":drawable/" + drawableNames.get(position), null, null);
            RequestBuilder<Drawable> glideRequest = Glide.with(EditSingleFrameActivity.this).load(Integer.valueOf(overlay));
            glideRequest.listener(new OverlayImageListener(this, nViewHolder));
            glideRequest.into(nViewHolder.thumbnail);
            }

        }


        class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            ProgressBar progressBar;

            StickerViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_display);
                progressBar = view.findViewById(R.id.progressbar);
                // The position is read when the tap happens, and its name is resolved to a
                // drawable id that addOverlay places above the photo.
                thumbnail.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    EditSingleFrameActivity activity = getOuterActivity();
                    activity.addOverlay(activity.getDrawableId(drawableNames.get(position)), null);
                });
            }
        }
    }


    /**
     * Adds the "next" action to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears the static text reference so the removed view is not kept beyond this screen.
     */
    @Override
    protected void onDestroy() {
        currentTextView = null;
        super.onDestroy();
    }

    /**
     * "next" closes the four tool panels before saveFrame captures the layout, so none of them is
     * open when the screen is drawn. Home follows the same path as the back key, and true is
     * returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.next: {

                hideView(frameRecycler);
                hideView(adjustLayout);
                hideView(stickerPanel);
                hideView(effectsScroll);
                saveFrame();
                break;
            }
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        return true;
    }

}
