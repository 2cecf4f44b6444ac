/*
 * Stores the brightness slider value for the selected photo and tints that photo's view with a
 * color filter built from the same value.
 */
package com.drameto.photoframe;

import android.widget.ImageView;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EditDualFrameActivity activity;

    BrightnessSeekListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * The fromUser flag is ignored, so a call to setProgress from code also stores the value and
     * repaints the photo.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView target;
        // Any selectedPhoto value other than 1 is treated as the second photo.
        if(activity.selectedPhoto==1){
            activity.brightnessProgressPhoto1 = progress;
            target = activity.photo1View;
        }else{
            activity.brightnessProgressPhoto2 = progress;
            target = activity.photo2View;
        }
        // The filter changes only how the ImageView draws, not the bitmap behind it.
        target.setColorFilter(ColorFilterHelper.createColorFilter(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
