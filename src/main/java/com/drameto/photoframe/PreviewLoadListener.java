package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class PreviewLoadListener implements f<Drawable> {
        final EditSingleFrameActivity activity;

        PreviewLoadListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            // The photo becomes visible only once loaded, and the spinner is hidden. Returning
            // false lets Glide display it.
            activity.photoImage.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            // On failure only a toast appears. The spinner stays and the photo stays hidden.
            Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
