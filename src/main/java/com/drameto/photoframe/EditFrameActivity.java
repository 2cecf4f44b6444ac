/*
 * Edits one frame bitmap taken from the application's "FrameFinal" bitmap store and saves the
 * composed result. Five bottom tabs drive the screen. Border, overlay and scratches each toggle a
 * sliding panel whose horizontal thumbnail list is read once from a Firebase node. Filter hands
 * the bitmap to Filters_Act through the same store and reads it back, and flip mirrors it. The
 * effectType string set by the last layer tab decides which layer image a thumbnail tap fills, and
 * saving renders the whole mainLayout to a PNG, asks the media scanner to index it and opens
 * SaveActivity with its path.
 */
package com.drameto.photoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.drameto.photoframe.util.FrameRepository;
import com.drameto.photoframe.filters.Filters_Act;
import com.sangcomz.fishbun.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class EditFrameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three names are the values effectType takes; the holder's click switch uses them as
     * case labels, so they must stay compile-time constants.
     */
    private static final String EFFECT_BORDER = "border";
    private static final String EFFECT_SCRATCHES = "scratches";
    private static final String EFFECT_OVERLAY = "overlay";
    /**
     * Lists for the three layer kinds; each FrameEditAdapter keeps a reference to one of them
     * rather than a copy.
     */
    ArrayList<ModelFrame> borderFrames;
    ArrayList<ModelFrame> overlayFrames;
    ArrayList<ModelFrame> scratchesFrames;
    private LinearLayout overlayLayout;
    private LinearLayout scratchesLayout;
    private LinearLayout borderLayout;
    ImageView overlayImage;
    ImageView borderImage;
    ImageView scratchesImage;
    ImageView overlayButton;
    ImageView scratchesButton;
    ImageView borderButton;
    TextView overlayLabel;
    TextView scratchesLabel;
    TextView borderLabel;
    RecyclerView overlayRecycler;
    RecyclerView scratchesRecycler;
    RecyclerView borderRecycler;
    RelativeLayout overlayViewLayout;
    RelativeLayout scratchesViewLayout;
    SeekBar scratchesSeekBar;
    SeekBar overlaySeekBar;
    /**
     * The bitmap that filter, flip and the Filters_Act round trip act on; it stays null if the
     * store holds nothing under "FrameFinal" at start.
     */
    Bitmap frameBitmap = null;
    ImageView effectsButton;
    /**
     * Empty means no layer panel is active, so a thumbnail tap loads nothing; the filter and flip
     * tabs reset it to empty.
     */
    String effectType = "";
    private LinearLayout filterLayout;
    private LinearLayout flipLayout;
    ImageView frameImage;
    ImageView flipButton;
    RelativeLayout mainLayout;
    private String selectedFrameUrl;
    /**
     * Set by saveFrame just before openSaveActivity reads it.
     */
    String savedFilePath;
    ProgressBar progressBar;
    TextView effectsLabel;
    TextView flipLabel;
    /**
     * Slides a view in from one full parent width to the right to its resting place over 500 ms,
     * speeding up as it goes.
     */
    private Animation slideInAnimation() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }

    /**
     * The reverse of slideInAnimation: moves from the resting place to one parent width to the
     * right over 500 ms.
     */
    private Animation slideOutAnimation() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }

    /**
     * Binds a fresh adapter over the current border list object; the overlay and scratches methods
     * below do the same for their lists.
     */
    final void populateBorderFrames() {
        EditFrameActivity.FrameEditAdapter frameEditAdapter = new EditFrameActivity.FrameEditAdapter(borderFrames);
        borderRecycler.setAdapter(frameEditAdapter);
    }

    final void populateOverlayFrames() {
        EditFrameActivity.FrameEditAdapter frameEditAdapter = new EditFrameActivity.FrameEditAdapter(overlayFrames);
        overlayRecycler.setAdapter(frameEditAdapter);
    }

    final void populateScratchesFrames() {
        EditFrameActivity.FrameEditAdapter frameEditAdapter = new EditFrameActivity.FrameEditAdapter(scratchesFrames);
        scratchesRecycler.setAdapter(frameEditAdapter);
    }

    /**
     * Mirrors a bitmap into a new one: mode 1 negates the y scale for an upside-down flip, mode 2
     * negates the x scale for a left-right flip, and any other mode returns null. If creating the
     * bitmap throws, the input is returned unchanged. For a 400 by 300 input, mode 2 gives a 400
     * by 300 bitmap whose leftmost column was the rightmost one.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int i) {
        try {
            Matrix matrix = new Matrix();
            if (i == 1) {
                matrix.preScale(1.0f, -1.0f);
            } else if (i != 2) {
                return null;
            } else {
                matrix.preScale(-1.0f, 1.0f);
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * A null bitmap is ignored, leaving the frame view and frameBitmap as they were.
     */
    private void setFrameBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            frameImage.setImageBitmap(bitmap);
            frameBitmap = bitmap;
        }
    }

    /**
     * A visible panel slides out and leaves the layout. Any
     * other state, INVISIBLE included, slides in and becomes visible.
     */
    private void toggleVisibility(View view) {
        int visibility = View.GONE;
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(slideOutAnimation());
        } else {
            view.startAnimation(slideInAnimation());
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    /**
     * Only a visible view is animated and removed; for a view already hidden the call does
     * nothing, so callers can hide every other panel without checking it first.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(slideOutAnimation());
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the bitmap in the shared "FrameFinal" store off the main thread, then opens Filters_Act
     * with request code 50, which onActivityResult matches to read the filtered bitmap back from
     * the same key.
     */
    private class CacheBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {
        private CacheBitmapTask() {
        }

        protected void onPreExecute() {
        }

        protected Boolean doInBackground(Bitmap... bitmapArr) {
            try {
                // Only the first argument is stored; an exception from the store becomes a false
                // result.
                PhotoFrameApplication.getInstance().putBitmap("FrameFinal", bitmapArr[0]);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean bool) {
            // Runs on the main thread after the store attempt and starts Filters_Act whatever the
            // Boolean says.
            startActivityForResult(new Intent(EditFrameActivity.this, Filters_Act.class), 50);
        }
    }

    /**
     * Captures mainLayout, with every visible layer on it, as a PNG in a folder under external
     * storage named by the argument. The file name is the DUAL_FOLDER value, then the current time
     * in milliseconds, then ".png". Only after a successful write is the file scanned, its path
     * stored and SaveActivity opened.
     */
    private void saveFrame(String folder) {
        // The drawing cache must be on for getDrawingCache to return the rendered layout; the
        // finally block turns it off again on both the success and the failure path.
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = mainLayout.getDrawingCache();
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + folder);
        // mkdirs creates any missing parent folders and simply returns false when the folder
        // already exists.
        file.mkdirs();
        file = new File(file, FrameRepository.DUAL_FOLDER + System.currentTimeMillis() + ".png");
        String path = file.getAbsolutePath();
        // A millisecond-stamped name rarely exists already; if it does, the old file is replaced.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // try-with-resources closes the stream even when compress throws, before the catch
            // deletes the file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so Android ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write is neither scanned nor shown; the user is asked to try again.
            file.delete();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
            return;
        } finally {
            mainLayout.setDrawingCacheEnabled(false);
        }
        // The scan broadcast lets the gallery list the new image without waiting for a full
        // rescan.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(mediaScanIntent);
        savedFilePath = path;
        openSaveActivity();
    }

    /**
     * Resets all five tab icons and labels to their plain image and white text, then marks the tab
     * matching view with its highlighted image and yellow text. Views are compared by identity:
     * flip and effects pass their buttons, the three layer tabs pass their panels, and null or any
     * other view leaves every tab plain.
     */
    private void highlightSelectedTab(View view) {
        effectsButton.setImageResource(R.drawable.iv_filter);
        overlayButton.setImageResource(R.drawable.iv_overlay);
        scratchesButton.setImageResource(R.drawable.iv_scratch);
        borderButton.setImageResource(R.drawable.iv_border);
        flipButton.setImageResource(R.drawable.iv_flip);
        effectsLabel.setTextColor(getResources().getColor(R.color.white));
        flipLabel.setTextColor(getResources().getColor(R.color.white));
        overlayLabel.setTextColor(getResources().getColor(R.color.white));
        scratchesLabel.setTextColor(getResources().getColor(R.color.white));
        borderLabel.setTextColor(getResources().getColor(R.color.white));
        if (view != null) {
            if (view == flipButton) {
                flipButton.setImageResource(R.drawable.iv_flip2);
                flipLabel.setTextColor(getResources().getColor(R.color.yellow));
            } else if (view == effectsButton) {
                effectsButton.setImageResource(R.drawable.iv_filter2);
                effectsLabel.setTextColor(getResources().getColor(R.color.yellow));
            } else if (view == overlayViewLayout) {
                overlayButton.setImageResource(R.drawable.iv_overlay2);
                overlayLabel.setTextColor(getResources().getColor(R.color.yellow));
            } else if (view == scratchesViewLayout) {
                scratchesButton.setImageResource(R.drawable.iv_scratch2);
                scratchesLabel.setTextColor(getResources().getColor(R.color.yellow));
            } else if (view == borderRecycler) {
                borderButton.setImageResource(R.drawable.iv_border2);
                borderLabel.setTextColor(getResources().getColor(R.color.yellow));
            }
        }
    }

    /**
     * Passes the saved path under "filepath123" and "No" under "Gallery"; these key strings must
     * match what SaveActivity reads.
     */
    private void openSaveActivity() {
        Intent intent = new Intent(EditFrameActivity.this, SaveActivity.class);
        intent.putExtra("filepath123", savedFilePath);
        intent.putExtra("Gallery", "No");
        startActivity(intent);
    }

    /**
     * Only a RESULT_OK reply to request 50 that carries data is taken. The bitmap is read
     * back from the "FrameFinal" key, where CacheBitmapTask stored the input.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All three conditions must hold; a cancelled result or one for another request leaves
        // frameBitmap and the tabs untouched.
        if (resultCode == RESULT_OK && intent != null && requestCode == 50) {
            frameBitmap = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
            frameImage.setImageBitmap(frameBitmap);
            highlightSelectedTab(null);
        }
    }

    /**
     * Each press closes at most one open panel, checked in the order overlay, scratches, border;
     * only when none is visible does the activity leave through super. The tab highlight is
     * cleared on every press.
     */
    public void onBackPressed() {
        highlightSelectedTab(null);
        if (overlayViewLayout.getVisibility() == View.VISIBLE) {
            hideView(overlayViewLayout);
        } else if (scratchesViewLayout.getVisibility() == View.VISIBLE) {
            hideView(scratchesViewLayout);
        } else if (borderRecycler.getVisibility() == View.VISIBLE)
            hideView(borderRecycler);
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each layer tab toggles its own panel and hides the other two, and filter and flip hide
        // all three, so after any tab click at most one panel is open.
        int id = v.getId();
        if (id == R.id.llBorder) {
            effectType = EFFECT_BORDER;
            toggleVisibility(borderRecycler);
            hideView(overlayViewLayout);
            hideView(scratchesViewLayout);
            highlightSelectedTab(borderRecycler);
        } else if (id != R.id.llScratches) {
            switch (id) {
                case R.id.llfilter:
                    effectType = "";
                    hideView(scratchesViewLayout);
                    hideView(overlayViewLayout);
                    hideView(borderRecycler);
                    // The current frame goes to the store and on to Filters_Act; the edited
                    // version returns through onActivityResult.
                    new CacheBitmapTask().execute(frameBitmap);
                    highlightSelectedTab(effectsButton);
                    return;
                case R.id.llflip:
                    effectType = "";
                    hideView(scratchesViewLayout);
                    hideView(overlayViewLayout);
                    hideView(borderRecycler);
                    highlightSelectedTab(flipButton);
                    // Flip needs a shown drawable and a bitmap; otherwise nothing changes and a
                    // try-again toast appears.
                    if (frameImage != null && frameImage.getDrawable() != null && frameBitmap != null) {
                        // Mode 2 mirrors left to right, so a second tap restores the first
                        // orientation.
                        frameBitmap = flipBitmap(frameBitmap, 2);
                        frameImage.setImageBitmap(frameBitmap);
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "please try again", Toast.LENGTH_LONG).show();
                    return;
                case R.id.lloverlay:
                    effectType = EFFECT_OVERLAY;
                    toggleVisibility(overlayViewLayout);
                    hideView(scratchesViewLayout);
                    hideView(borderRecycler);
                    highlightSelectedTab(overlayViewLayout);
                    return;
                // Taps on views with any other id are ignored.
                default:
                    return;
            }
        } else {
            effectType = EFFECT_SCRATCHES;
            toggleVisibility(scratchesViewLayout);
            hideView(overlayViewLayout);
            hideView(borderRecycler);
            highlightSelectedTab(scratchesViewLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editframe_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Edit Frame");
        // All views are looked up before any listener or data load below uses them.
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        overlayImage = (ImageView) findViewById(R.id.ivFrameOverlay);
        scratchesImage = (ImageView) findViewById(R.id.ivFrameScratches);
        filterLayout = (LinearLayout) findViewById(R.id.llfilter);
        flipLayout = (LinearLayout) findViewById(R.id.llflip);
        overlayLayout = (LinearLayout) findViewById(R.id.lloverlay);
        scratchesLayout = (LinearLayout) findViewById(R.id.llScratches);
        overlayViewLayout = (RelativeLayout) findViewById(R.id.llOverlayView);
        overlaySeekBar = (SeekBar) findViewById(R.id.seekbarOverlay);
        overlayRecycler = (RecyclerView) findViewById(R.id.mRecycleviewOverlay);
        borderRecycler = (RecyclerView) findViewById(R.id.mRecycleviewBorder);
        scratchesViewLayout = (RelativeLayout) findViewById(R.id.llScratchesView);
        scratchesSeekBar = (SeekBar) findViewById(R.id.seekbarScratches);
        borderImage = (ImageView) findViewById(R.id.ivFrameBorder);
        borderLayout = (LinearLayout) findViewById(R.id.llBorder);
        flipButton = (ImageView) findViewById(R.id.ivFlip);
        effectsButton = (ImageView) findViewById(R.id.ivEffects);
        overlayButton = (ImageView) findViewById(R.id.ivOverlay);
        scratchesButton = (ImageView) findViewById(R.id.ivScratches);
        borderButton = (ImageView) findViewById(R.id.ivBorder);
        effectsLabel = (TextView) findViewById(R.id.txt_effects);
        flipLabel = (TextView) findViewById(R.id.txt_flips);
        overlayLabel = (TextView) findViewById(R.id.txt_overlay);
        scratchesLabel = (TextView) findViewById(R.id.txt_scratches);
        borderLabel = (TextView) findViewById(R.id.txt_border);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        scratchesRecycler = (RecyclerView) findViewById(R.id.mRecycleviewScratches);
        mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        progressBar = (ProgressBar) findViewById(R.id.progressbarmain);
        // Orientation 0 is horizontal; each recycler gets its own LinearLayoutManager, since a
        // layout manager can belong to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), 0, false);
        overlayRecycler.setLayoutManager(linearLayoutManager);
        // The same spacing dimension, converted to pixels, spaces the items of all three lists.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.two);
        overlayRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), 0, false);
        scratchesRecycler.setLayoutManager(linearLayoutManager);
        scratchesRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), 0, false);
        borderRecycler.setLayoutManager(linearLayoutManager);
        borderRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        // The frame to edit is taken from the shared store under "FrameFinal"; if nothing is
        // stored, the frame view stays blank and frameBitmap stays null.
        setFrameBitmap(PhotoFrameApplication.getInstance().getBitmap("FrameFinal"));
        overlaySeekBar.setOnSeekBarChangeListener(new OverlayAlphaSeekListener(this));
        scratchesSeekBar.setOnSeekBarChangeListener(new ScratchesAlphaSeekListener(this));
        // The three Firebase reads start here and finish later through their listeners; the tab
        // clicks are wired after them.
        loadOverlayFrames();
        loadBorderFrames();
        loadScratchesFrames();
        filterLayout.setOnClickListener(this);
        flipLayout.setOnClickListener(this);
        borderLayout.setOnClickListener(this);
        overlayLayout.setOnClickListener(this);
        scratchesLayout.setOnClickListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home acts like the back key. Save clears the highlight and closes the scratches and overlay
     * panels before the capture; a Category extra of "Dual" saves under DUAL_FOLDER and any other
     * value under FRAME_FOLDER. Every item is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.save) {
                highlightSelectedTab(null);
                hideView(scratchesViewLayout);
                hideView(overlayViewLayout);
                saveFrame(getIntent().getStringExtra("Category").equals("Dual") ? FrameRepository.DUAL_FOLDER : FrameRepository.FRAME_FOLDER);
            }
        } else onBackPressed();

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the overlay node once, ordered by key, and hands the snapshot to
     * OverlayListValueListener; the scratches and border loaders below do the same for their
     * nodes.
     */
    public void loadOverlayFrames() {
        FirebaseDatabase.getInstance().getReference().child(FrameRepository.OVERLAY_NODE).orderByKey()
                .addListenerForSingleValueEvent(new OverlayListValueListener(this));
    }

    /**
     * Shows one thumbnail per entry of the list it wraps; the list is held by reference, so
     * changes to it appear the next time items are bound.
     */
    public class FrameEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<ModelFrame> frames;
        final EditFrameActivity activity = EditFrameActivity.this;

        FrameEditAdapter(ArrayList<ModelFrame> arrayList) {
            frames = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new EditFrameActivity.FrameEditAdapter.FrameEditHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.displayview, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FrameEditHolder frameDisplayHolder = (FrameEditHolder) viewHolder;
            // The thumbnail URL of the entry at this position is loaded into the holder's image
            // view, with a listener that also receives the holder.
            ModelFrame frameModel = frames.get(i);
            RequestBuilder<Drawable> request = Glide.with(EditFrameActivity.this).load(frameModel.getFthumburl());
            request.apply(new RequestOptions().b());
            request.listener(new LayerThumbnailLoadListener(this, frameDisplayHolder));
            request.into(frameDisplayHolder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        /**
         * Each item owns a small progress bar and a thumbnail; a tap on the thumbnail applies that
         * entry to the layer chosen by effectType.
         */
        public class FrameEditHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ProgressBar progressBar;
            ImageView thumbnail;
            final FrameEditAdapter adapter = FrameEditAdapter.this;

            FrameEditHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
                thumbnail = (ImageView) view.findViewById(R.id.img_display);
                thumbnail.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.img_display) {
                    // The screen-wide progress bar, not the item's own, is shown before the layer
                    // is chosen; each removal branch hides it again at once.
                    EditFrameActivity.this.progressBar.setVisibility(View.VISIBLE);
                    // The full image URL, not the thumbnail, is what each layer loads.
                    selectedFrameUrl = frames.get(getAdapterPosition()).getUrl();
                    // An fid of "0" removes the layer instead of loading one
                    switch (effectType) {
                        case EFFECT_BORDER:
                            if (FrameEditAdapter.this.frames.get(getAdapterPosition()).getFid().equals("0")) {
                                EditFrameActivity.this.progressBar.setVisibility(View.GONE);
                                // Border has no opacity seekbar, so removal only hides the image.
                                borderImage.setVisibility(View.GONE);
                                return;
                            }
                            borderImage.setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> request = Glide.with(EditFrameActivity.this).load(selectedFrameUrl);
                            request.apply(new RequestOptions());
                            request.listener(new HideLoadingOnReadyListenerAlt(this));
                            request.into(borderImage);
                            return;
                        case EFFECT_OVERLAY:
                            if (FrameEditAdapter.this.frames.get(getAdapterPosition()).getFid().equals("0")) {
                                EditFrameActivity.this.progressBar.setVisibility(View.GONE);
                                overlayImage.setVisibility(View.GONE);
                                overlaySeekBar.setProgress(0);
                                return;
                            }
                            // The layer view is made visible before the request so the drawable
                            // shows as soon as Glide sets it.
                            overlayImage.setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> overlayRequest = Glide.with(EditFrameActivity.this).load(selectedFrameUrl);
                            overlayRequest.apply(new RequestOptions());
                            overlayRequest.listener(new HideLoadingOnReadyListener(this));
                            overlayRequest.into(overlayImage);
                            // A newly loaded overlay starts with its seekbar at 30, the same start
                            // the scratches layer gets below.
                            overlaySeekBar.setProgress(30);
                            return;
                        case EFFECT_SCRATCHES:
                            if (FrameEditAdapter.this.frames.get(getAdapterPosition()).getFid().equals("0")) {
                                EditFrameActivity.this.progressBar.setVisibility(View.GONE);
                                scratchesImage.setVisibility(View.GONE);
                                scratchesSeekBar.setProgress(0);
                                return;
                            }
                            scratchesImage.setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> scratchesRequest = Glide.with(EditFrameActivity.this).load(selectedFrameUrl);
                            scratchesRequest.apply(new RequestOptions());
                            scratchesRequest.listener(new HolderLoadListener(this));
                            scratchesRequest.into(scratchesImage);
                            scratchesSeekBar.setProgress(30);
                            return;
                        // With effectType empty no layer is loaded.
                        default:
                    }
                }
            }
        }
    }

    public void loadScratchesFrames() {
        FirebaseDatabase.getInstance().getReference().child(FrameRepository.SCRATCHES_NODE).orderByKey()
                .addListenerForSingleValueEvent(new ScratchesListValueListener(this));
    }

    public void loadBorderFrames() {
        FirebaseDatabase.getInstance().getReference().child(FrameRepository.BORDER_NODE).orderByKey()
                .addListenerForSingleValueEvent(new BorderListValueListener(this));
    }
}
