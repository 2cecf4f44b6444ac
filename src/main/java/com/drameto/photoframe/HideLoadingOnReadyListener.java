/*
 * Hides the edit screen's shared progress bar once Glide delivers an image for a frame holder,
 * reaching the activity through holder.adapter.activity.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class HideLoadingOnReadyListener implements RequestListener<Drawable> {
        final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

        HideLoadingOnReadyListener(EditFrameActivity.FrameEditAdapter.FrameEditHolder holder) {
            this.holder = holder;
        }


        /**
         * Returning false lets Glide go on and set the resource into the target as usual.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        /**
         * A failed load leaves the progress bar as it is, and Glide handles the error in its
         * normal way.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }
