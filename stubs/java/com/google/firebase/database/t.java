// Stand-in for the cloud database value listener (short name): working replacement.
package com.google.firebase.database;

public interface t {
    void a(c_2 snapshot);

    void a(d_2 error);
}
