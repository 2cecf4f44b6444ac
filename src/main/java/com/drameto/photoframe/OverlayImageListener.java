package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class OverlayImageListener implements f<Drawable>{
        final EditSingleFrameActivity.StickerAdapter adapter;
        final EditSingleFrameActivity.StickerAdapter.StickerViewHolder holder;

        OverlayImageListener(EditSingleFrameActivity.StickerAdapter adapter, EditSingleFrameActivity.StickerAdapter.StickerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            // Hidden on success and failure alike, so a sticker cell never keeps spinning after
            // the request ends.
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            // Returning false lets Glide apply its normal error handling.
            return false;
        }
    }
