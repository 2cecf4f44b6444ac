// Stand-in for the full-screen ad (short name): plain stand-in; every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;

public class k {
    private AdListener listener;

    public k(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        AdListener.reportNoFill(listener);
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
