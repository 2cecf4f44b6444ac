/*
 * Glide request listener made for one adapter row, so each thumbnail load clears only that row's
 * spinner, whether the load succeeds or fails; the adapter's row decides which holder it gets.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

/**
 * Both callbacks hide this holder's own progress bar, so it goes away whichever one fires; both
 * return false.
 */
class LayerThumbnailLoadListener implements RequestListener<Drawable> {
    final EditFrameActivity.FrameEditAdapter outer;
    final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

    LayerThumbnailLoadListener(EditFrameActivity.FrameEditAdapter frameEditAdapter, EditFrameActivity.FrameEditAdapter.FrameEditHolder frameEditHolder) {
        this.outer = frameEditAdapter;
        this.holder = frameEditHolder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // False marks the result as not handled here, so Glide still puts the drawable on the
        // target.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // False lets Glide go on with its own failure handling, such as showing any error drawable
        // set on the request.
        return false;
    }
}
