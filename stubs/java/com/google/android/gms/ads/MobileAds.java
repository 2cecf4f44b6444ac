// Stand-in for the ads SDK start-up (MobileAds): plain stand-in (no ads are served).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
