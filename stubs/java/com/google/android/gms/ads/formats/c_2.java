// Stand-in for the native ad options: plain stand-in.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.u;

public class c_2 {
    public static class a_2 {
        public a_2 a(u videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
