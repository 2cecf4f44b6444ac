package com.drameto.photoframe;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.l;

// Continues to the editor when a pending action was waiting on the ad
class AdCallbackListener extends c_2 {
    final EditDualFrameActivity activity;

    AdCallbackListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the flag before going on, so a later callback cannot open the editor a second time.
     */
    @Override
    public void a() {
        if (activity.saveAfterAd) {
            activity.saveAfterAd = false;
            activity.openFrameEditor();
        }
    }

    /**
     * An error also opens the editor, so a failed ad never blocks the pending action.
     */
    @Override
    public void a(l error) {
        super.a(error);
        if (activity.saveAfterAd) {
            activity.saveAfterAd = false;
            activity.openFrameEditor();
        }
    }

    @Override
    public void d() {}

}
