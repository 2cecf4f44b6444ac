// Stand-in for the photo picker's entry point (short name): working replacement.
package com.sangcomz.fishbun;

import android.app.Activity;

public class d_2 {
    final Activity activity;

    d_2(Activity activity) {
        this.activity = activity;
    }

    public static d_2 a(Activity activity) {
        return new d_2(activity);
    }

    public e_2 a(com.sangcomz.fishbun.a.a.a.a_2 imageAdapter) {
        return new e_2(activity);
    }
}
