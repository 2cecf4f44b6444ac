/*
 * Glide listener for one frame thumbnail row: it hides that row's progress spinner when the image
 * arrives and also when loading fails.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {
    final SelectFrameActivity.FrameAdapter frameAdapter;
    final SelectFrameActivity.FrameAdapter.FrameViewHolder holder;

    ImageLoadListener(SelectFrameActivity.FrameAdapter frameAdapter, SelectFrameActivity.FrameAdapter.FrameViewHolder holder) {
        this.frameAdapter = frameAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on to put the drawable on the target itself.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as any error drawable, to Glide's default
        // behavior.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
