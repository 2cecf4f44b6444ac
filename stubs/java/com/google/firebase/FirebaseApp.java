// Stand-in for the cloud services app: working replacement; the local JSON tree needs no set-up,
// so initializeApp does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
