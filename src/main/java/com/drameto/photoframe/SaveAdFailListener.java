/*
 * Ad listener for SaveActivity whose error-code failure callback is empty, so a failed load
 * changes nothing.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;

class SaveAdFailListener extends AdListener {
    final SaveActivity activity;

    SaveAdFailListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
