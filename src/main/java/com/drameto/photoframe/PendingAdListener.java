/*
 * Resumes a navigation that was held back for an ad: when the ad closes or fails to load while
 * pendingNavigation is set, the flag is cleared and openFrameEditor runs.
 */
package com.drameto.photoframe;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class PendingAdListener extends AdListener {
        final EditSingleFrameActivity activity;

        PendingAdListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onAdClosed() {
            // Clearing the flag before the editor opens means a later close or failure event does
            // not open it a second time.
            if (activity.pendingNavigation) {
                activity.pendingNavigation = false;
                activity.openFrameEditor();
            }

        }

        @Override
        public void onAdFailedToLoad(LoadAdError i) {
            super.onAdFailedToLoad(i);
            if (activity.pendingNavigation) {
                activity.pendingNavigation = false;
                activity.openFrameEditor();
            }

        }

        @Override
        public void onAdLoaded() {

        }
    }
