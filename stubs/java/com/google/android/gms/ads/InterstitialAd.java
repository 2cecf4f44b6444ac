// Stand-in for the full-screen ad (usual name): plain stand-in, same as k.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends k {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
