package com.drameto.photoframe;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.l;

class PendingAdListener extends c_2 {
        final EditSingleFrameActivity activity;

        PendingAdListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }


        @Override
        public void a() {
            // The flag is cleared before opening, so the editor opens at most once per pending
            // request, even if both callbacks fire.
            if (activity.pendingNavigation) {
                activity.pendingNavigation = false;
                activity.openFrameEditor();
            }

        }

        @Override
        public void a(l i) {
            super.a(i);
            if (activity.pendingNavigation) {
                activity.pendingNavigation = false;
                activity.openFrameEditor();
            }

        }

        @Override
        public void d() {

        }
    }
