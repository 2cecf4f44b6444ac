// Stand-in for the image loader's entry point (usual name): working replacement, same as c.a.a.c_2.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends c.a.a.c_2 {
    public static RequestManager with(Context context) {
        return a(context);
    }
}
