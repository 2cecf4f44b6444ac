/*
 * Applies the contrast filter to the single-frame editor's image as the contrast slider moves,
 * storing the value in contrastProgress first.
 */
package com.drameto.photoframe;

import android.widget.SeekBar;

class SingleContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
        final EditSingleFrameActivity activity;

        SingleContrastSeekListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        /**
         * fromUser is not checked, so setProgress calls from code also reapply the filter.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                activity.contrastProgress = progress;
                activity.applyFilterWithIntensity(ImageFilter.FilterType.CONTRAST, activity.contrastProgress);


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
