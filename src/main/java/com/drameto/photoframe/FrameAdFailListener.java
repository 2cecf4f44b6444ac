package com.drameto.photoframe;

import com.google.android.gms.ads.c_2;

/**
 * Ad failures here are swallowed; no fallback runs.
 */
class FrameAdFailListener extends c_2 {
    final SelectFrameActivity activity;

    FrameAdFailListener(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
