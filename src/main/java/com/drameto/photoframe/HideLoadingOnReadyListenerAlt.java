package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

/**
 * Same as HideLoadingOnReadyListener: the editor's progress bar is hidden on success. Returning
 * false leaves display to Glide.
 */
class HideLoadingOnReadyListenerAlt implements f<Drawable> {
        final EditFrameActivity.FrameEditAdapter.FrameEditHolder holder;

        HideLoadingOnReadyListenerAlt(EditFrameActivity.FrameEditAdapter.FrameEditHolder holder) {

            this.holder = holder;
        }

        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            // Failure leaves the progress bar visible and hands handling to Glide.
            return false;
        }
    }
