// Stand-in for the ads SDK start-up: plain stand-in (no ads are served).
package com.google.android.gms.ads;

import android.content.Context;

public class n {
    public static void a(Context context, String appId) {
    }
}
