/*
 * Glide listener for one frame image in the edit adapter: when the image is ready, it hides the
 * activity's progress bar, which it reaches through holder, adapter and activity. Both callbacks
 * return false, so Glide still delivers the result or error to the target itself.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class HolderLoadListener implements RequestListener<Drawable> {
    final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

    HolderLoadListener(EditFrameActivity.FrameEditAdapter.FrameEditHolder frameEditHolder) {
        this.holder = frameEditHolder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.adapter.activity.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
        // A failed load leaves the progress bar showing.
        return false;
    }
}
