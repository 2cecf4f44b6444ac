/*
 * Ad listener for SelectFrameActivity whose error-code failure callback is empty, so a failed load
 * changes nothing on screen.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;

class FrameAdFailListener extends AdListener {
    final SelectFrameActivity activity;

    FrameAdFailListener(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
