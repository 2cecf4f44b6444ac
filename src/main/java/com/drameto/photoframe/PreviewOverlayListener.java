/*
 * For a Glide load started with a frame view holder, this listener hides the activity's progress
 * bar and shows photoImage when the drawable is ready, or shows a File Not Found toast when the
 * load fails. The activity is reached through holder.adapter.activity.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class PreviewOverlayListener implements RequestListener<Drawable> {
        final EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder;

        PreviewOverlayListener(EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder) {
            this.holder = holder;
        }

        /**
         * This changes views that belong to the whole activity, not the holder's own views.
         * Returning false keeps Glide's normal handling.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            holder.adapter.activity.photoImage.setVisibility(View.VISIBLE);
            return false;

        }

        /**
         * The progress bar is left visible and photoImage is left as it was; only the toast
         * reports the failure.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Toast.makeText(holder.adapter.activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
