/*
 * Turns a seek bar's position into the opacity of the edit activity's overlay image, applied on
 * every change whether it comes from the user or from code; touch start and stop need nothing.
 */
package com.drameto.photoframe;

import android.widget.SeekBar;

class OverlayAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditFrameActivity activity;

    OverlayAlphaSeekListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps a 0–100 seek range to the 0–255 alpha range, e.g. 50 * 255 / 100 = 127.5, truncated
        // to 127, and 100 gives 255.
        activity.overlayImage.setImageAlpha(progress * 255 / 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
