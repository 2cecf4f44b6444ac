// Stand-in for the cloud database read error (short name): working replacement.
package com.google.firebase.database;

public class d_2 extends DatabaseError {
}
