/*
 * Fills the edit activity's overlay frame list from a Firebase Realtime Database snapshot and then
 * has the activity display it. Each change builds a fresh list, so entries from an earlier
 * snapshot do not linger.
 */
package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OverlayListValueListener implements ValueEventListener {

    final EditFrameActivity activity;

    OverlayListValueListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * On a cancelled read the current list stays as it is and populateOverlayFrames is not called.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        activity.overlayFrames = new ArrayList<>();
        List frames = new ArrayList();
        Iterator iterator = dataSnapshot.getChildren().iterator();

        while (iterator.hasNext()) {
            DataSnapshot child = (DataSnapshot) iterator.next();
            ModelFrame frame = (ModelFrame) child.getValue(ModelFrame.class);
            frames.add(frame);
        }

        // An empty snapshot leaves the list empty.
        if (frames.size() > 0) {
            activity.overlayFrames.addAll(frames);
        }

        activity.populateOverlayFrames();
    }
}
