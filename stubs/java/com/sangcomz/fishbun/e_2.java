// Stand-in for the photo picker's options (short name): working replacement. The look and count
// options belong to the library's own picker screen; a() opens the system image picker for a result.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class e_2 {
    public static final int REQUEST_CODE = 27;
    private final Activity activity;

    e_2(Activity activity) {
        this.activity = activity;
    }

    public e_2 a(boolean value) { return this; }
    public e_2 b(boolean value) { return this; }
    public e_2 c(boolean value) { return this; }
    public e_2 d(boolean value) { return this; }
    public e_2 a(int color) { return this; }
    public e_2 b(int count) { return this; }
    public e_2 c(int count) { return this; }
    public e_2 d(int count) { return this; }
    public e_2 a(int columns, int rows) { return this; }
    public e_2 a(int barColor, int statusBarColor, boolean lightStatusBar) { return this; }
    public e_2 a(String text) { return this; }
    public e_2 b(String text) { return this; }
    public e_2 c(String text) { return this; }
    public e_2 d(String text) { return this; }

    public void a() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
    }
}
