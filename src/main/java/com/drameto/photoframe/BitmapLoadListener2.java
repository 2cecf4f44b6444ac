package com.drameto.photoframe;

import android.graphics.Bitmap;
import android.widget.Toast;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class BitmapLoadListener2 implements f<Bitmap>{
        final EditSingleFrameActivity activity;

        BitmapLoadListener2(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean a(Bitmap resource, Object model, h<Bitmap> target, a_2 dataSource, boolean isFirstResource) {
            // Stored even when null. A null resource leaves sourceBitmap, baseBitmap and the image
            // unchanged.
            activity.previewBitmap = resource;
            if (activity.previewBitmap != null) {
                activity.sourceBitmap = EditSingleFrameActivity.copyBitmap(activity.previewBitmap);
                // baseBitmap and sourceBitmap refer to the same object returned by copyBitmap.
                activity.baseBitmap = activity.sourceBitmap;
                activity.photoImage.setImageBitmap(activity.previewBitmap);
            }

            // Returning false lets Glide also deliver the bitmap to its target.
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Bitmap> target, boolean isFirstResource) {
            Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
            return false;
        }
    }
