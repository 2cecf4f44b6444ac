// Stand-in for the photo picker's entry point (usual name): working replacement, same as d_2.
package com.sangcomz.fishbun;

import android.app.Activity;

import com.sangcomz.fishbun.a.a.a.a_2;

public class FishBun extends d_2 {
    FishBun(Activity activity) {
        super(activity);
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBunCreator setImageAdapter(a_2 imageAdapter) {
        return new FishBunCreator(activity);
    }
}
