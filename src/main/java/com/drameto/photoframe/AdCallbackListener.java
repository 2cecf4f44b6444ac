/*
 * Sends the user on to the frame editor once an ad has closed or has failed to load, but only when
 * the activity set saveAfterAd before showing it. A load that succeeds does nothing.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Continues to the editor when a pending action was waiting on the ad
class AdCallbackListener extends AdListener {
    final EditDualFrameActivity activity;

    AdCallbackListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The flag is cleared before the editor opens, so a later close or failure of another ad
        // cannot open the editor a second time.
        if (activity.saveAfterAd) {
            activity.saveAfterAd = false;
            activity.openFrameEditor();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (activity.saveAfterAd) {
            activity.saveAfterAd = false;
            activity.openFrameEditor();
        }
    }

    @Override
    public void onAdLoaded() {}

}
