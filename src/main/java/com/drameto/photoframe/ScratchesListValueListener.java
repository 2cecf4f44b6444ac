package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

class ScratchesListValueListener implements ValueEventListener {

    final EditFrameActivity activity;

    ScratchesListValueListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    /**
     * Empty, so a cancelled read leaves scratchesFrames as it was and never calls
     * populateScratchesFrames.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A fresh list on every change, so earlier frames never carry over; populateScratchesFrames
        // runs even when the list stays empty.
        activity.scratchesFrames = new ArrayList<>();
        List<ModelFrame> arrayList = new ArrayList<>();
        for (DataSnapshot next : dataSnapshot.getChildren()) {
            arrayList.add(next.getValue(ModelFrame.class));
        }
        // Frames are only taken over when at least one was loaded
        if (arrayList.size() > 0) {
            activity.scratchesFrames.addAll(arrayList);
        }
        activity.populateScratchesFrames();
    }
}
