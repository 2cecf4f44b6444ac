package com.drameto.photoframe;

import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.t;

import java.util.ArrayList;

class FrameValueListener implements t {
    final SelectFrameActivity activity;

    FrameValueListener(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 dataSnapshot) {
        // Replaced on each data change, so earlier entries never accumulate.
        activity.frames = new ArrayList();
        ArrayList<FrameModel> fetchedFrames = new ArrayList();

        for (c_2 child : dataSnapshot.a()) {
            FrameModel model = (FrameModel) child.a(FrameModel.class);
            fetchedFrames.add(model);
        }

        // With no child the adapter gets an empty list.
        if (fetchedFrames.size() > 0) {
            activity.reverseFrames(fetchedFrames);
            activity.frames.addAll(fetchedFrames);
        }

        // Runs on every change, even when the list is empty.
        activity.setupAdapter();
    }

    @Override
    public void a(d_2 databaseError) {
    }
}
