/*
 * Firebase listener that rebuilds the activity's frame list from the query result. Each child is
 * mapped to a ModelFrame, the list is reversed through the activity, and the activity is then
 * asked to show it.
 */
package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

class FrameListListener implements ValueEventListener {

    final EditDualFrameActivity activity;

    FrameListListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A new list is created on every change event, so repeated updates replace the frames
        // instead of adding duplicates.
        activity.frameList = new ArrayList<>();
        List<ModelFrame> listConstrain = new ArrayList<>();
        for (DataSnapshot data : dataSnapshot.getChildren()) {
            listConstrain.add(data.getValue(ModelFrame.class));
        }

        // A result with no frame leaves frameList empty. Otherwise the frames are reversed, then
        // stored.
        if (listConstrain.size() > 0) {
            activity.reverseFrames(listConstrain);
            activity.frameList.addAll(listConstrain);
        }

        // Runs even when the result was empty, so the view is refreshed either way.
        activity.populateFrameList();
    }

    /**
     * A cancelled query does nothing, and the previous frameList stays as it was.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
