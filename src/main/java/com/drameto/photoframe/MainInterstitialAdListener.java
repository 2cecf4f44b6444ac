/*
 * Opens the frame category the user asked for in MainActivity once the interstitial ad is out of
 * the way, whether the ad was closed or failed to load. The dualPending and singlePending flags
 * are the shared state: a flag must be set beforehand or nothing opens, and each flag is cleared
 * before its category opens.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class MainInterstitialAdListener extends AdListener {
    final MainActivity activity;

    MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Dual wins when both flags are set, and single then stays pending for a later event.
        // Clearing the flag first keeps a repeated event from opening the category twice.
        if (activity.dualPending) {
            activity.dualPending = false;
            activity.openFrameCategory("dual");
        } else if (activity.singlePending) {
            activity.singlePending = false;
            activity.openFrameCategory("single");
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Uses the same routing as on close, so a failed ad does not hold back the category.
        if (activity.dualPending) {
            activity.dualPending = false;
            activity.openFrameCategory("dual");
        } else if (activity.singlePending) {
            activity.singlePending = false;
            activity.openFrameCategory("single");
        }
    }
}
