// Stand-in for the cloud database value listener (usual name): working replacement; the short
// callbacks of t hand on to these.
package com.google.firebase.database;

public interface ValueEventListener extends t {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    default void a(c_2 snapshot) {
        onDataChange(snapshot);
    }

    default void a(d_2 error) {
        onCancelled(error);
    }
}
