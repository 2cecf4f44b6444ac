package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.z;

/**
 * Glide listener for sticker thumbnails that hides the spinner on both success and failure.
 */
class SpinnerHideListener implements f<Drawable> {
    final EditDualFrameActivity.StickerAdapter owner;
    final EditDualFrameActivity.StickerAdapter.StickerViewHolder holder;

    SpinnerHideListener(EditDualFrameActivity.StickerAdapter owner, EditDualFrameActivity.StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(Drawable drawable, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // false leaves Glide to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean a(z e, Object model, h<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // false leaves Glide's own failure handling in place.
        return false;
    }
}
