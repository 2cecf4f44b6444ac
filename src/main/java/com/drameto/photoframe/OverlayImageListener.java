/*
 * Hides the per-cell progress bar of a sticker list item when its Glide load ends, whether the
 * load succeeds or fails.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class OverlayImageListener implements RequestListener<Drawable>{
        final EditSingleFrameActivity.StickerAdapter adapter;
        final EditSingleFrameActivity.StickerAdapter.StickerViewHolder holder;

        OverlayImageListener(EditSingleFrameActivity.StickerAdapter adapter, EditSingleFrameActivity.StickerAdapter.StickerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        /**
         * Only this holder's spinner changes, so other cells keep their own loading state.
         * Returning false leaves the display to Glide.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }

        /**
         * The spinner is hidden on failure as well, so a broken image does not leave the cell
         * showing a spinner. Returning false keeps Glide's normal error handling.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
        }
    }
