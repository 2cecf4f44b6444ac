/*
 * Closing the interstitial finishes SaveActivity and starts MainActivity. A loaded ad does nothing
 * here, and a failed load only reaches the base listener, so within this listener only a closed ad
 * leads back to MainActivity.
 */
package com.drameto.photoframe;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class SaveAdListener extends AdListener {
    final SaveActivity activity;

    SaveAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // finish only marks the activity to close, so the start on the next lines still runs.
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
