/*
 * Receives the decoded user photo as a bitmap and sets up the activity's bitmaps. previewBitmap
 * holds the loaded result and is displayed, and sourceBitmap is produced from it by copyBitmap.
 */
package com.drameto.photoframe;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class SinglePhotoLoadListener implements RequestListener<Bitmap>{
        final EditSingleFrameActivity activity;

        SinglePhotoLoadListener(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            activity.previewBitmap = resource;
            // A null resource leaves sourceBitmap, baseBitmap and the image view as they were.
            if (activity.previewBitmap != null) {
                activity.sourceBitmap = EditSingleFrameActivity.copyBitmap(activity.previewBitmap);
                // After this line, baseBitmap and sourceBitmap refer to the same object.
                activity.baseBitmap = activity.sourceBitmap;
                activity.photoImage.setImageBitmap(activity.previewBitmap);
            }

            return false;
        }

        /**
         * Failure only shows the toast; the previous bitmaps stay in place.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
