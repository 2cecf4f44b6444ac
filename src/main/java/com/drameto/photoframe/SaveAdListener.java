package com.drameto.photoframe;

import android.content.Intent;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.l;

class SaveAdListener extends c_2 {
    final SaveActivity activity;

    SaveAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when the ad closes: finishes this screen before returning to MainActivity.
     */
    @Override
    public void a() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void d() {
    }

    /**
     * Load failures do nothing beyond the superclass, so the user stays on this screen.
     */
    @Override
    public void a(l loadAdError) {
        super.a(loadAdError);
    }
}
