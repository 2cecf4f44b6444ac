// Stand-in for the photo picker's options (usual name): working replacement, same as e_2.
package com.sangcomz.fishbun;

import android.app.Activity;

public class FishBunCreator extends e_2 {
    FishBunCreator(Activity activity) {
        super(activity);
    }
}
