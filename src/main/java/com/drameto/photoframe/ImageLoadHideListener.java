/*
 * Hides a frame row's loading spinner once its Glide request ends, whether the image arrived or
 * failed, so the spinner goes away on either outcome.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

class ImageLoadHideListener implements RequestListener<Drawable> {
    /**
     * The adapter that created this listener; the callbacks here act only on the holder.
     */
    final EditDualFrameActivity.FrameAdapter owner;
    final EditDualFrameActivity.FrameAdapter.FrameViewHolder holder;

    ImageLoadHideListener(EditDualFrameActivity.FrameAdapter owner, EditDualFrameActivity.FrameAdapter.FrameViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Returning false in both callbacks lets Glide still show the image, or run its error
     * handling, on the target.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
