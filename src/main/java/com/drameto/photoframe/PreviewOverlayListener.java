package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class PreviewOverlayListener implements f<Drawable> {
        final EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder;

        PreviewOverlayListener(EditSingleFrameActivity.FrameAdapter.FrameViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            // Shows the photo and hides the activity's spinner once the overlay image loads.
            // Returning false lets Glide display it.
            holder.adapter.activity.progressBar.setVisibility(View.GONE);
            holder.adapter.activity.photoImage.setVisibility(View.VISIBLE);
            return false;

        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
            // On failure only a toast appears. The spinner and the hidden photo stay as they were.
            Toast.makeText(holder.adapter.activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
