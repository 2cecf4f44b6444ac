package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

/**
 * Hides the per-cell progress bar of a frame list item when its Glide load ends, on success and on
 * failure alike.
 */
class StyleImageListener implements RequestListener<Drawable> {
        final EditSingleFrameActivity.FrameAdapter adapter;
        final EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder;

        StyleImageListener(EditSingleFrameActivity.FrameAdapter adapter, EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        /**
         * Only this holder's spinner changes. Returning false lets Glide set the drawable into the
         * target.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }

        /**
         * Hiding the spinner on failure too means the cell stops showing a spinner; returning
         * false keeps Glide's normal error handling.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }
    }
