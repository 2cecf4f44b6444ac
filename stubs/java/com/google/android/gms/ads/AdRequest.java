// Stand-in for the ad request (usual name): plain stand-in.
package com.google.android.gms.ads;

public class AdRequest extends e_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
