/*
 * Loads the border frame list for the edit activity from a Firebase Realtime Database snapshot and
 * then has the activity show it. Each data change builds the list again from scratch, so the
 * activity's list follows the latest snapshot.
 */
package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BorderListValueListener implements ValueEventListener {
    final EditFrameActivity activity;

    BorderListValueListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * A cancelled read is ignored: the current list stays as it is and the activity is not asked
     * to redraw.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.borderFrames = new ArrayList<>();
        List frames = new ArrayList();
        Iterator iterator = snapshot.getChildren().iterator();

        while (iterator.hasNext()) {
            DataSnapshot child = (DataSnapshot) iterator.next();
            ModelFrame frame = (ModelFrame) child.getValue(ModelFrame.class);
            frames.add(frame);
        }

        // An empty snapshot leaves the list empty.
        if (frames.size() > 0) {
            activity.borderFrames.addAll(frames);
        }
        activity.populateBorderFrames();
    }

}
