/*
 * Turns each Firebase value event for the frame list into FrameModel objects, hands them to
 * SelectFrameActivity and rebuilds its adapter. Every child of the snapshot is mapped to a
 * FrameModel. The batch goes through the activity's reverseFrames before it is appended to
 * activity.frames.
 */
package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

class FrameValueListener implements ValueEventListener {
    final SelectFrameActivity activity;

    FrameValueListener(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A fresh list is made on each event, so a later database change replaces the earlier
        // frames instead of adding to them.
        activity.frames = new ArrayList();
        ArrayList<FrameModel> fetchedFrames = new ArrayList();

        for (DataSnapshot child : dataSnapshot.getChildren()) {
            FrameModel model = (FrameModel) child.getValue(FrameModel.class);
            fetchedFrames.add(model);
        }

        // With no child the adapter gets an empty list.
        if (fetchedFrames.size() > 0) {
            activity.reverseFrames(fetchedFrames);
            activity.frames.addAll(fetchedFrames);
        }

        // This runs on every event, whether or not any frames arrived.
        activity.setupAdapter();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
