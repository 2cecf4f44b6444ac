package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class StyleImageListener implements f<Drawable> {
        final EditSingleFrameActivity.FrameAdapter adapter;
        final EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder;

        StyleImageListener(EditSingleFrameActivity.FrameAdapter adapter, EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            // Hidden on both success and failure, so a failed thumbnail leaves an empty cell
            // instead of a spinner.
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            // Returning false lets Glide apply its error handling to the target.
            return false;
        }
    }
