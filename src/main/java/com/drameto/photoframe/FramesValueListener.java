/*
 * Fills the activity's frame list from a database snapshot. Children are read as ModelFrame
 * objects in snapshot order, reversed, and then handed to populateFrameList.
 */
package com.drameto.photoframe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

class FramesValueListener implements ValueEventListener {
        final EditSingleFrameActivity activity;

        FramesValueListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A new list on every callback means each snapshot replaces the earlier frames instead
            // of adding to them.
            activity.frames = new ArrayList<>();
            List<ModelFrame> modelFrames = new ArrayList<>();
            for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                modelFrames.add(childSnapshot.getValue(ModelFrame.class));
            }
            // With children a, b and c, frames ends up as c, b, a. With no children,
            // populateFrameList still runs on the empty list.
            if(modelFrames.size()>0) {
                activity.reverseFrames(modelFrames);
                activity.frames.addAll(modelFrames);
            }

            activity.populateFrameList();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }
