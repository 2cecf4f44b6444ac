// Stand-in for the cloud database entry point (short name): working replacement.
package com.google.firebase.database;

public class i extends FirebaseDatabase {
    public static i a() {
        return new i();
    }

    public DatabaseReference b() {
        return getReference();
    }
}
