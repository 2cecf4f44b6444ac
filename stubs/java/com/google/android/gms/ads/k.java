// Stand-in for the full-screen ad (short name): plain stand-in; every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;

public class k {
    private c_2 listener;

    public k(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        c_2.reportNoFill(listener);
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
