package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

/**
 * Hides the editor's progress bar once the frame image is ready. Returning false lets Glide set
 * the image on the target itself.
 */
class HideLoadingOnReadyListener implements f<Drawable> {
        final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

        HideLoadingOnReadyListener(EditFrameActivity.FrameEditAdapter.FrameEditHolder holder) {
            this.holder = holder;
        }


        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            // On failure the progress bar stays visible, and Glide handles the error.
            return false;
        }
    }
