/*
 * Sets the scratches image's opacity from a seek bar on every progress change.
 */
package com.drameto.photoframe;

import android.widget.SeekBar;

class ScratchesAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditFrameActivity activity;

    ScratchesAlphaSeekListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales 0–100 to 0–255 with integer division, e.g. 40 gives 10200 / 100 = 102.
        activity.scratchesImage.setImageAlpha(progress * 255 / 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
