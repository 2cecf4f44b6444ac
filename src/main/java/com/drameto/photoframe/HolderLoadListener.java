package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

/**
 * Hides the activity-wide progress bar, reached through holder.adapter.activity, not the holder's
 * own one.
 */
class HolderLoadListener implements f<Drawable> {
    final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

    HolderLoadListener(EditFrameActivity.FrameEditAdapter.FrameEditHolder frameEditHolder) {
        this.holder = frameEditHolder;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        this.holder.adapter.activity.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Does nothing, so the activity's progress bar stays visible when this callback fires instead
     * of the other.
     */
    @Override
    public boolean a(com.bumptech.glide.load.b.z glideException, Object obj, h<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
