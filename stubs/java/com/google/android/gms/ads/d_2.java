// Stand-in for the native ad loader: plain stand-in; every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

public class d_2 {
    private final AdListener listener;

    d_2(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        AdListener.reportNoFill(listener);
    }

    public static class a_2 {
        private AdListener listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(j.a_2 onLoaded) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public a_2 a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }
}
