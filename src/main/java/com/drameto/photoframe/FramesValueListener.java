package com.drameto.photoframe;

import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.t;

import java.util.ArrayList;
import java.util.List;

class FramesValueListener implements t {
        final EditSingleFrameActivity activity;

        FramesValueListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(c_2 dataSnapshot) {
            // The list is replaced on every snapshot. Children are reversed, so the last child
            // ends up first.
            activity.frames = new ArrayList<>();
            List<ModelFrame> modelFrames = new ArrayList<>();
            for (c_2 childSnapshot : dataSnapshot.a()) {
                modelFrames.add(childSnapshot.a(ModelFrame.class));
            }
            if(modelFrames.size()>0) {
                activity.reverseFrames(modelFrames);
                activity.frames.addAll(modelFrames);
            }

            // Runs even when nothing was added, so the frame list is refreshed on every snapshot.
            activity.populateFrameList();
        }

        @Override
        public void a(d_2 databaseError) {
        }
    }
