/*
 * Reports the outcome of loading the activity's preview image. Success reveals photoImage and
 * hides the progress bar; failure shows a long toast.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class PreviewLoadListener implements RequestListener<Drawable> {
        final EditSingleFrameActivity activity;

        PreviewLoadListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        /**
         * photoImage is only made visible once the drawable exists. Returning false lets Glide put
         * the image into the target.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            activity.photoImage.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            return false;
        }

        /**
         * On failure, the progress bar and photoImage keep their current visibility and only the
         * toast is added.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
