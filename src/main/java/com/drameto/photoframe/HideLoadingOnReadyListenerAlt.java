/*
 * Hides the edit screen's shared progress bar when Glide has an image ready for a frame holder,
 * using the activity reached through holder.adapter.activity.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class HideLoadingOnReadyListenerAlt implements RequestListener<Drawable> {
        final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

        HideLoadingOnReadyListenerAlt(EditFrameActivity.FrameEditAdapter.FrameEditHolder holder) {

            this.holder = holder;
        }

        /**
         * Returning false leaves the display of the drawable to Glide.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        /**
         * Failure changes no view here, and returning false keeps Glide's normal error handling.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }
