// Stand-in for the legacy cloud database client: working replacement; the local JSON tree needs no
// context, so setting it up does nothing.
package com.firebase.client;

import android.content.Context;

public class Firebase {
    public static void setAndroidContext(Context context) {
    }
}
