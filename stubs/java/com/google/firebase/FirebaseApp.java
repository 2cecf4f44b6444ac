// Stand-in for the cloud services app: working replacement; the local JSON tree needs no set-up,
// so initializeApp does nothing and, like the real one when it finds no options, gives null.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
