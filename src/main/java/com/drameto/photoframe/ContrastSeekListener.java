/*
 * Stores the contrast slider value for the selected photo and has the activity filter that photo's
 * bitmap at that intensity.
 */
package com.drameto.photoframe;

import android.graphics.Bitmap;
import android.widget.SeekBar;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EditDualFrameActivity activity;

    ContrastSeekListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * The fromUser flag is not checked, so progress set from code also filters the image again.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any selectedPhoto other than 1 falls through to the second photo and its bitmap.
        if(activity.selectedPhoto==1) {
            activity.contrastProgressPhoto1 = progress;
            // The value just stored is passed along, so the saved progress and the applied
            // intensity always match.
            activity.applyFilterWithIntensity(ImageFilter.FilterType.CONTRAST,
                    activity.contrastProgressPhoto1, activity.photo1Bitmap);
        }else {
            activity.contrastProgressPhoto2 = progress;
            activity.applyFilterWithIntensity(ImageFilter.FilterType.CONTRAST,
                    activity.contrastProgressPhoto2, activity.photo2Bitmap);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
