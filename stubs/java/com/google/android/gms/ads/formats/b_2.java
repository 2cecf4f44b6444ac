// Stand-in for the native ad base type with its image type: plain stand-in.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class b_2 {
    public abstract static class b_3 {
        public abstract Drawable a();
    }
}
