// Stand-in for the cloud database snapshot (usual name): working replacement; snapshots are c_2.
package com.google.firebase.database;

public abstract class DataSnapshot {
    public abstract Iterable<? extends DataSnapshot> getChildren();

    public abstract <T> T getValue(Class<T> type);
}
