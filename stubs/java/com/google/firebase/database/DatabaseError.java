// Stand-in for the cloud database read error: working replacement.
package com.google.firebase.database;

public class DatabaseError {
}
