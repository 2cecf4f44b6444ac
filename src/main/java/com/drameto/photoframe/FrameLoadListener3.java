package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

/**
 * Both callbacks hide this holder's own progress bar, so it goes away whichever one fires; both
 * return false.
 */
class FrameLoadListener3 implements f<Drawable> {
    final EditFrameActivity.FrameEditAdapter outer;
    final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

    FrameLoadListener3(EditFrameActivity.FrameEditAdapter frameEditAdapter, EditFrameActivity.FrameEditAdapter.FrameEditHolder frameEditHolder) {
        this.outer = frameEditAdapter;
        this.holder = frameEditHolder;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.b.z glideException, Object obj, h<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
