// Stand-in for the ad video options: plain stand-in.
package com.google.android.gms.ads;

public class u {
    public static class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public u a() {
            return new u();
        }
    }
}
