/*
 * Ad listener for MainActivity whose error-code failure callback is empty, so a failed load leaves
 * the screen unchanged.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;

class MainAdFailListener extends AdListener {
    final MainActivity activity;

    MainAdFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
