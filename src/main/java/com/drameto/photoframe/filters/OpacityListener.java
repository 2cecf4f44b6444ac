/*
 * Turns seek bar progress into an alpha value stored on the activity and applies it to the preview
 * image.
 */
package com.drameto.photoframe.filters;

import android.widget.SeekBar;

class OpacityListener implements SeekBar.OnSeekBarChangeListener {

final Filters_Act activity;

OpacityListener(Filters_Act filters_act) {
        this.activity = filters_act;
        }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Integer math scales progress 0–100 to 0–255: 100 gives 255, and 50 gives 12750/100 =
        // 127. The value is stored before setOpacity reads it.
        activity.alpha = progress * 255 / 100;
        activity.previewImage.setOpacity(activity.alpha);
        }

@Override
public void onStartTrackingTouch(SeekBar seekBar) {

        }

@Override
public void onStopTrackingTouch(SeekBar seekBar) {

        }
        }
