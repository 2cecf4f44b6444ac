// Stand-in for the cloud database read error (usual name): working replacement.
package com.google.firebase.database;

public class DatabaseError {
}
