package com.drameto.photoframe;

import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SecondFrameListValueListener implements t {
    final EditFrameActivity activity;

    SecondFrameListValueListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 error) {
    }

    @Override
    public void a(c_2 snapshot) {
        // Reassigned on each callback so stale frames from the earlier snapshot never remain.
        activity.borderFrames = new ArrayList<>();
        List frames = new ArrayList();
        Iterator iterator = snapshot.a().iterator();

        while (iterator.hasNext()) {
            c_2 child = (c_2) iterator.next();
            ModelFrame frame = (ModelFrame) child.a(ModelFrame.class);
            frames.add(frame);
        }

        // An empty snapshot leaves the list empty.
        if (frames.size() > 0) {
            activity.borderFrames.addAll(frames);
        }
        // Called in every case, including when nothing was added.
        activity.populateBorderFrames();
    }

}
