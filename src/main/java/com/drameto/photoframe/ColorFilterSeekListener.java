/*
 * Turns brightness slider movement into a color filter on the activity's photo view, and keeps the
 * activity's brightnessProgress in step with the slider.
 */
package com.drameto.photoframe;

import android.widget.SeekBar;

class ColorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
        final EditSingleFrameActivity activity;

        ColorFilterSeekListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        /**
         * fromUser is not checked, so both user drags and setProgress calls from code rebuild the
         * filter from the stored value on every change.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            activity.brightnessProgress = progress;
            activity.photoImage.setColorFilter(ColorFilterHelper.createColorFilter(activity.brightnessProgress));
        }

        @Override

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
