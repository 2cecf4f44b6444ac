/*
 * Loads the frame bitmap stored under "FrameFinal" in PhotoFrameApplication and shows it in an
 * ImgView that sits over a background ImageView. It fills a row of icons with previews made by
 * running each filter on a small square copy of the frame, then adding a coloured label and
 * passing the result through ImageAdjuster. startPreviewTask runs ApplyEffectTask in the
 * background: it filters the full frame with the current filterIndex, composites the result and
 * hands it to the preview as its overlay. The confirm button writes effectCache back under the
 * same key and finishes with RESULT_OK. hasChanges decides whether going back first asks before
 * discarding. onCreate must look up the icon views before it sets listeners or starts the icon
 * task, and the preview is sized only after the background view has been measured.
 */
package com.drameto.photoframe.filters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.good.night.dual.photo.frame.R;
import com.drameto.photoframe.EditFrameActivity;
import com.drameto.photoframe.PhotoFrameApplication;

import java.util.ArrayList;

public class Filters_Act extends Activity {
    /**
     * Square crop of the frame scaled to Filters_View_Icon_Size, used as the input for every
     * preview icon.
     */
    private Bitmap iconSource;
    /**
     * Full-size frame loaded in onCreate; applyFilterById compares against this exact reference to
     * decide whether a call counts as a change.
     */
    private Bitmap frameBitmap;
    /**
     * Latest composited result of ApplyEffectTask; while it is non-null, confirm saves it, and
     * while it is null, confirm just finishes.
     */
    private Bitmap effectCache;
    private FilterEffects filterSet;
    private FilterPalette filterConfig = new FilterPalette();
    ImgView previewImage;
    private ImageView backgroundView;
    /**
     * Sized from filterConfig, which works because field initialisers run in declaration order and
     * filterConfig is set on the line above.
     */
    private ImageView[] iconViews = new ImageView[filterConfig.filterIds.length];
    private SeekBarCompat opacitySeek;
    private ImageAdjuster effectHelper;
    private ProgressBar progressBar;

    /**
     * Selected filter, read on the background thread by ApplyEffectTask and on the UI thread by
     * updateSeekProgress.
     */
    int filterIndex = 0;
    int alpha = 255;
    int iconIndex = 0;
    private int iconRoundSize;
    private int iconStrokeSize;
    /**
     * Filled by PreviewIconsTask in index order, so entry i is the preview for icon i when
     * onProgressUpdate(i) reads it.
     */
    private ArrayList<Bitmap> previewCache = new ArrayList<>();
    /**
     * Set by applyFilterById and cleared by the discard dialog; onBackPressed reads it to choose
     * between prompting and finishing.
     */
    private boolean hasChanges = false;
    private String labelText = "";

    @SuppressLint("StaticFieldLeak")
    private class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // The filtered full frame is copied at full opacity and composited against the
                // original frame by maskWithBackdrop, which receives the frame as its overlay and
                // the filtered image as its background; both have the same size, so the crop
                // window starts at 0,0.
                Bitmap filteredBitmap = applyFilterById(frameBitmap, filterIndex);
                effectCache = maskWithBackdrop(frameBitmap, applyAlpha(filteredBitmap, 255));
                return effectCache;
            } catch (Exception unused) {
                // Any failure leaves the preview showing the unfiltered frame, and effectCache
                // keeps whatever value it had.
                return frameBitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                previewImage.setEffectedImage(result);
                if (filterIndex == 0) {
                    // Filter 0 means the original frame, so the cache is cleared and confirm will
                    // finish without saving a copy.
                    effectCache = null;
                }
            }
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveFrameTask extends AsyncTask<Bitmap, Void, Void> {
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected Void doInBackground(Bitmap... params) {
            // Replaces the bitmap under the key onCreate loaded from; finishWithResult runs only
            // after this store is done.
            PhotoFrameApplication.getInstance().putBitmap("FrameFinal", params[0]);
            return null;
        }

        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
            finishWithResult();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class PreviewIconsTask extends AsyncTask<Bitmap, Integer, Void> {
        protected void onPreExecute() {
        }

        protected Void doInBackground(Bitmap... params) {
            for (int i = 0; i < iconViews.length; i++) {
                // Icon 0 does not go through applyFilterById, because its case 0 returns
                // frameBitmap rather than the icon source and also clears hasChanges.
                if (i == 0) {
                    Bitmap drawCircleLabel = renderBottomLabelEffect(iconSource, filterConfig.filterColors[i], filterConfig.filterCodes[i]);
                    previewCache.add(drawCircleLabel);
                } else {

                    previewCache.add(applyIconEffect(applyFilterById(iconSource, i), i));
                }
                // Published after the add, so the UI-thread update always finds its entry in
                // previewCache.
                publishProgress(i);
            }
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
            // Set as the background, which leaves the foreground image free for the selection
            // overlay that refreshIcon draws.
            iconViews[values[0]].setBackground(new BitmapDrawable(getResources(), previewCache.get(values[0])));
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The icon drawables hold their own references to the bitmaps, so the list can be
            // emptied once every icon has been set.
            previewCache.clear();
        }
    }

    /**
     * Labels a filtered icon with the colour and code at the same index as the filter.
     */
    private Bitmap applyIconEffect(Bitmap source, int index) {
        return renderBottomLabelEffect(source, filterConfig.filterColors[index], filterConfig.filterCodes[index]);
    }

    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_changes_dialog);
        builder.setPositiveButton(R.string.yes, (dialog, id) -> {
            dialog.dismiss();
            // Cleared before onBackPressed is called, so that call takes the finish branch instead
            // of opening this dialog again.
            hasChanges = false;
            onBackPressed();
        });
        builder.setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.show();
    }

    private void finishWithResult() {
        // The intent carries no extras; the edited frame travels through the application's bitmap
        // store.
        setResult(RESULT_OK, new Intent(this, EditFrameActivity.class));
        finish();
    }

    /**
     * Maps a filter index to one FilterEffects method and, when it filters the frame itself, sets
     * hasChanges for any index but 0; an index above 36 falls through and returns null.
     */
    public Bitmap applyFilterById(Bitmap original, int filterId) {
        Bitmap output = null;
        try {
            Bitmap pixels = original;
            // Only the full frame counts as a change; icon previews pass iconSource, so they leave
            // the flag alone.
            if (original == frameBitmap) {
                hasChanges = true;
            }
            switch (filterId) {
                case 0:
                    // Example: filterId 0 on frameBitmap sets the flag above, clears it here, and
                    // returns the untouched frame.
                    hasChanges = false;
                    output = frameBitmap;
                    break;
                case 1:
                    output = filterSet.desaturatedTone(pixels);
                    break;
                case 2:
                    output = filterSet.softFade(pixels);
                    break;
                case 3:
                    output = filterSet.contrastBase(pixels);
                    break;
                case 4:
                    output = filterSet.brightenWarm(pixels);
                    break;
                case 5:
                    output = filterSet.fadeContrast(pixels);
                    break;
                case 6:
                    output = filterSet.coolFade(pixels);
                    break;
                case 7:
                    output = filterSet.pastelBright(pixels);
                    break;
                case 8:
                    output = filterSet.coldFade(pixels);
                    break;
                case 9:
                    output = filterSet.dimFade(pixels);
                    break;
                case 10:
                    output = filterSet.overlayTexture(pixels);
                    break;
                case 11:
                    output = filterSet.warmGlow(pixels);
                    break;
                case 12:
                    output = filterSet.brownTint(pixels);
                    break;
                case 13:
                    output = filterSet.ivoryTint(pixels);
                    break;
                case 14:
                    output = filterSet.duoTone(pixels);
                    break;
                case 15:
                    output = filterSet.contrastBoost(pixels);
                    break;
                case 16:
                    output = filterSet.highContrast(pixels);
                    break;
                case 17:
                    output = filterSet.softContrast(pixels);
                    break;
                case 18:
                    output = filterSet.wineTint(pixels);
                    break;
                case 19:
                    output = filterSet.vividPop(pixels);
                    break;
                case 20:
                    output = filterSet.textureOverlay(pixels);
                    break;
                case 21:
                    output = filterSet.doubleTexture(pixels);
                    break;
                case 22:
                    output = filterSet.lightTexture(pixels);
                    break;
                case 23:
                    output = filterSet.greenTint(pixels);
                    break;
                case 24:
                    output = filterSet.paperTexture(pixels);
                    break;
                case 25:
                    output = filterSet.mutedTone(pixels);
                    break;
                case 26:
                    output = filterSet.blueTint(pixels);
                    break;

                case 27:
                    output = filterSet.roseFade(pixels);
                    break;
                case 28:
                    output = filterSet.mossTint(pixels);
                    break;
                case 29:
                    output = filterSet.oceanTint(pixels);
                    break;
                case 30:
                    output = filterSet.sketchBlock(pixels);
                    break;
                case 31:
                    output = filterSet.sketchTexture(pixels);
                    break;
                case 32:
                    output = filterSet.sharpenEdges(pixels);
                    break;
                case 33:
                    output = filterSet.drawCartoon(pixels);
                    break;
                case 34:
                    output = filterSet.vintageLook(pixels);
                    break;
                case 35:
                    output = filterSet.oldPaperTexture(pixels);
                    break;
                case 36:
                    output = filterSet.violetTint(pixels);
                    break;


            }
            return output;
        } catch (Exception e) {
            // A throwing filter leaves the input as it was, but hasChanges stays as set above.
            return original;
        }
    }

    /**
     * Centre-crops to a square using the shorter side; for example, 1200x800 gives x = 600 - 400 =
     * 200 and an 800x800 crop, and on failure the input is returned as it was.
     */
    public Bitmap trimToSquare(Bitmap src) {
        try {
        	/* Check whether width is at least as large as height */
            if (src.getWidth() >= src.getHeight()) {
            	
        		/* Find the center of width and crop */
                src = Bitmap.createBitmap(src, src.getWidth() / 2 - src.getHeight() / 2, 0, src.getHeight(),
                        src.getHeight());
            } else {
            	
            	
        		/* Height is larger than width. Find the center of height and crop */
                src = Bitmap.createBitmap(src, 0, src.getHeight() / 2 - src.getWidth() / 2, src.getWidth(),
                        src.getWidth());
            }
        } catch (Exception e) {
        }
		
		/* Return trimmed bitmap */
        return src;
    }

    /**
     * Draws the bitmap into a new one of the same size and config through a paint with the given
     * alpha; 255 gives an opaque copy, 128 gives one at about half strength, and on failure the
     * input is returned.
     */
    public Bitmap applyAlpha(Bitmap original, int alpha) {
        try {
            Bitmap transparentBmp = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
            Canvas canvas = new Canvas(transparentBmp);
            Paint paint = new Paint();
            paint.setAlpha(alpha);
            canvas.drawBitmap(original, 0.0f, 0.0f, paint);
            return transparentBmp;
        } catch (Exception e) {
            return original;
        }
    }

    /**
     * Crops a window the size of overlay from the centre of background, then paints that crop
     * through a shader with SRC_OVER onto a copy of overlay. Example: background 1000x800 and
     * overlay 600x400 give x = 500 - 300 = 200, y = 400 - 200 = 200. An overlay larger than the
     * background on either axis makes createBitmap throw, and the catch shows a retry toast and
     * returns overlay.
     */
    public Bitmap maskWithBackdrop(Bitmap overlay, Bitmap background) {
        try {
            int xStart = (background.getWidth() / 2) - (overlay.getWidth() / 2);
            if (xStart <= -1) {
                xStart = 0;
            }
            Bitmap overlayMasked = Bitmap.createBitmap(background, xStart, (background.getHeight() / 2) - (overlay.getHeight() / 2), overlay.getWidth(), overlay.getHeight());
            Bitmap bgBitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
            new Canvas(bgBitmap).drawBitmap(overlay, 0, 0, null);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setShader(new BitmapShader(overlayMasked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(bgBitmap).drawRect(0.0f, 0.0f, (float) overlayMasked.getWidth(), (float) overlayMasked.getHeight(), paint);
            return bgBitmap;
        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_try_again), Toast.LENGTH_LONG);
            toast.show();
            return overlay;
        }
    }

    public void startPreviewTask() {
        // Each call starts a separate task, which reads filterIndex only when it runs.
        new ApplyEffectTask().execute(new Void[0]);
    }

    public Bitmap drawCircleLabel(Bitmap source, int color, String text) {
        Bitmap copy = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        paint.setColor(color);
        // The radius equals the full width, so on a square bitmap the circle covers every corner,
        // since the half-diagonal is only about 0.71 of the width.
        canvas.drawCircle((float) (source.getWidth() / 2), (float) (source.getHeight() / 2), (float) source.getWidth(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is sized so its width reaches half the bitmap width, and its baseline sits one
        // sixth of the height below the centre.
        paint.setTextSize((float) fitTextSize(text, (float) (source.getWidth() * 0.5)));
        canvas.drawText(text, (float) (source.getWidth() / 2), (float) ((source.getHeight() / 2) + (source.getHeight() / 6)), paint);
        return copy;
    }

    /**
     * Raises the size by 1 from 1 until the measured text width reaches maxWidth, and returns the
     * first size that does; the work grows with the size returned.
     */
    private int fitTextSize(String str, float maxWidth) {
        int i = 0;
        Paint paint = new Paint();
        do {
            i++;
            paint.setTextSize((float) i);
        } while (paint.measureText(str) < maxWidth);
        return i;
    }

    public Bitmap drawBottomLabel(Bitmap source, int color, String text) {
        Bitmap copy = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(255);
        // Fills the bottom third of the copy; for example, a 300 px tall bitmap gets a band from
        // 200 to 300 and a text baseline at 250, the band's middle.
        canvas.drawRect(0.0f, (float) (source.getHeight() - (source.getHeight() / 3)), (float) source.getWidth(), (float) source.getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize((float) fitTextSize(text, (float) (source.getWidth() * 0.25)));
        canvas.drawText(text, (float) (source.getWidth() / 2), (float) (source.getHeight() - (source.getHeight() / 6)), paint);
        return copy;
    }

    public void refreshIcon(int index) {
        // Only one icon shows the selection overlay at a time, so every foreground image is
        // cleared first.
        for (ImageView view : iconViews) {
            view.setImageBitmap(null);
        }
        // Relies on the icon background being a BitmapDrawable, which onCreate and
        // PreviewIconsTask both set; the overlay is drawn from whichever preview is showing at the
        // time.
        iconViews[index].setImageBitmap(renderCircleLabelEffect(
                ((BitmapDrawable) iconViews[index].getBackground()).getBitmap(),
                filterConfig.filterColors[index],
                filterConfig.filterCodes[index]));
    }

    public Bitmap renderCircleLabelEffect(Bitmap original, int color, String text) {
        // Labels the bitmap, crops it square, then passes it to effectHelper with the radius and
        // stroke values read from resources in onCreate.
        return effectHelper.getRoundedBitmap(
                trimToSquare(drawCircleLabel(original, color, text)),
                (double) iconRoundSize,
                (float) iconStrokeSize);
    }

    public Bitmap renderBottomLabelEffect(Bitmap original, int color, String text) {
        return effectHelper.getRoundedBitmap(
                trimToSquare(drawBottomLabel(original, color, text)),
                (double) iconRoundSize,
                (float) iconStrokeSize);
    }

    public void setIconClickListeners() {
        for (int i = 0; i < iconViews.length; i++) {
            // Each listener is given its icon's position, which is also its filter index.
            iconViews[i].setOnClickListener(new FilterClickListener(this, i));
        }
    }

    public void updateSeekProgress() {
        // Resets iconIndex and starts a new preview, then sets the default slider value of 75;
        // filters 33 and 31 use 100 instead, and 14 and 5 use 50. For example, filterIndex 14 sets
        // 75 and then 50.
        iconIndex = 0;
        startPreviewTask();
        opacitySeek.setProgress(75);
        if (filterIndex == 33) {
            opacitySeek.setProgress(100);
        }
        if (filterIndex == 14) {
            opacitySeek.setProgress(50);
        }
        if (filterIndex == 31) {
            opacitySeek.setProgress(100);
        }
        if (filterIndex == 5) {
            opacitySeek.setProgress(50);

        }
    }

    public void onBackPressed() {
        if (hasChanges) {
            confirmDiscard();
        } else {
            // With nothing to discard, the activity finishes with a slide transition; with pending
            // changes, the user is asked first.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        previewImage = (ImgView) findViewById(R.id.Filters_imageV);
        backgroundView = (ImageView) findViewById(R.id.Filters_BGImgv);
        opacitySeek = (SeekBarCompat) findViewById(R.id.Filter_Opacity_Seek);
        ImageView EfBackBtn = (ImageView) findViewById(R.id.Filters_Back_Btn);
        ImageView EfTrueBtn = (ImageView) findViewById(R.id.Filters_True_Btn);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.INVISIBLE);
        iconRoundSize = getResources().getInteger(R.integer.Filters_View_Icon_Round_Size);
        iconStrokeSize = getResources().getInteger(R.integer.Filters_View_Icon_Stroke_Size);
        filterSet = new FilterEffects(this);
        effectHelper = new ImageAdjuster();
        int i = 0;
        // Must run before setIconClickListeners and both icon loops below, which use every slot in
        // iconViews.
        while (i < filterConfig.filterIds.length) {
            iconViews[i] = (ImageView) findViewById(filterConfig.filterIds[i]);
            i++;
        }
        frameBitmap = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        // With no stored frame, only a toast is shown; no listeners are set and no tasks are
        // started.
        if (frameBitmap != null) {
            iconSource = trimToSquare(frameBitmap);
            iconSource = Bitmap.createScaledBitmap(
                    iconSource,
                    getResources().getInteger(R.integer.Filters_View_Icon_Size),
                    getResources().getInteger(R.integer.Filters_View_Icon_Size), false);
            backgroundView.setImageDrawable(new BitmapDrawable(Resources.getSystem(), frameBitmap));
            // Sizing the preview waits until the background view has been measured.
            backgroundView.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener());
            setIconClickListeners();
            opacitySeek.setOnSeekBarChangeListener(new OpacityListener(this));
            EfBackBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            EfTrueBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A null cache means no filtered result exists, or filter 0 was chosen, so
                    // there is nothing to store.
                    if (effectCache == null) {
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    } else {
                        new SaveFrameTask().execute(new Bitmap[]{effectCache});
                    }
                }
            });
            // Every icon first shows the plain rounded frame as a placeholder, and
            // PreviewIconsTask replaces each one as its preview is ready.
            Bitmap icon = effectHelper.getRoundedBitmap(trimToSquare(iconSource), (double) iconRoundSize, (float) iconStrokeSize);
            for (int i2 = 0; i2 < filterConfig.filterIds.length; i2++) {
                iconViews[i2].setBackground(new BitmapDrawable(getResources(), icon));
            }
            new PreviewIconsTask().execute(new Bitmap[0]);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.image_not_found), Toast.LENGTH_LONG).show();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs once: it removes itself, gives the preview the background's measured size, then loads
     * the frame and enables the preview.
     */
    class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
        PreDrawLayoutListener() {
        }

        public boolean onPreDraw() {
            backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
            int newHeight = backgroundView.getMeasuredHeight();
            int newWidth = backgroundView.getMeasuredWidth();
            // Replaced with zero only when both measured values are negative.
            if (newWidth < 0 && newHeight < 0) {
                newHeight = 0;
                newWidth = 0;
            }
            previewImage.setLayoutParams(new FrameLayout.LayoutParams(newWidth, newHeight, 17));
            previewImage.setImage(frameBitmap);
            previewImage.setAvailability(true);
            // Returning true lets the current draw pass go ahead.
            return true;
        }
    }
}
