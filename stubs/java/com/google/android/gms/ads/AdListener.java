// Stand-in for the ads listener (AdListener): plain stand-in; subclasses override the callbacks they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    // Every load ends here: no ad ever fills.
    static void reportNoFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(3);
            listener.onAdFailedToLoad(new LoadAdError());
        }
    }
}
