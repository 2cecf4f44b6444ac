package com.drameto.photoframe;

import com.google.android.gms.ads.c_2;

/**
 * Ignores ad failure codes; nothing reacts.
 */
class SaveAdFailListener extends c_2 {
    final SaveActivity activity;

    SaveAdFailListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
