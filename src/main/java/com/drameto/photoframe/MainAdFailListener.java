package com.drameto.photoframe;

import com.google.android.gms.ads.c_2;

/**
 * Overrides the error-code callback with an empty body, so failures are ignored here.
 */
class MainAdFailListener extends c_2 {
    final MainActivity activity;

    MainAdFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
