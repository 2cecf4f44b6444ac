package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.z;

/**
 * Glide request listener that hides a frame thumbnail's spinner whether the load succeeds or
 * fails.
 */
class ImageLoadHideListener implements f<Drawable> {
    final EditDualFrameActivity.FrameAdapter owner;
    final EditDualFrameActivity.FrameAdapter.FrameViewHolder holder;

    ImageLoadHideListener(EditDualFrameActivity.FrameAdapter owner, EditDualFrameActivity.FrameAdapter.FrameViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(Drawable drawable, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the image to its target.
        return false;
    }

    @Override
    public boolean a(z e, Object model, h<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide run its normal error handling, such as an error placeholder.
        return false;
    }
}
