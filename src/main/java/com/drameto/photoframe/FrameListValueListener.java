package com.drameto.photoframe;

import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FrameListValueListener implements t {

    final EditFrameActivity activity;

    FrameListValueListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 databaseError) {

    }

    @Override
    public void a(c_2 dataSnapshot) {
        // The list is replaced on every data change, so the latest snapshot fully replaces earlier
        // frames.
        activity.overlayFrames = new ArrayList<>();
        List frames = new ArrayList();
        Iterator iterator = dataSnapshot.a().iterator();

        while (iterator.hasNext()) {
            c_2 child = (c_2) iterator.next();
            ModelFrame frame = (ModelFrame) child.a(ModelFrame.class);
            frames.add(frame);
        }

        // An empty snapshot leaves the list empty.
        if (frames.size() > 0) {
            activity.overlayFrames.addAll(frames);
        }

        // Runs even when the list stays empty, so the display is refreshed after every update.
        activity.populateOverlayFrames();
    }
}
