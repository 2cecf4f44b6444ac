/*
 * Hides a sticker row's progress bar when its Glide image request ends, on success and on failure
 * alike, so the spinner goes away either way.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

class SpinnerHideListener implements RequestListener<Drawable> {
    final EditDualFrameActivity.StickerAdapter owner;
    final EditDualFrameActivity.StickerAdapter.StickerViewHolder holder;

    SpinnerHideListener(EditDualFrameActivity.StickerAdapter owner, EditDualFrameActivity.StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Returning false lets Glide carry on and set the loaded drawable on the target as usual.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * A failed load still hides the spinner; nothing else marks the failure here.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
