// Stand-in for the cloud database query: working replacement. The tree is the JSON file named by
// the system property photoframe.database (default stubs/database.json, relative to the working
// directory); a read hands the node to the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    // Children come in key order (see DataSnapshot).
    public Query orderByKey() {
        return this;
    }

    // Reads the node once; a missing node gives a snapshot with no children.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            try {
                String file = System.getProperty("photoframe.database", "stubs/database.json");
                node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.w("Database", "Cannot read the database", e);
                listener.onCancelled(new DatabaseError());
                return;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}
