/*
 * Receives the bitmap Glide decodes for the dual-frame editor and installs it in whichever of the
 * two photo slots the activity has selected. For that slot it stores a copy as both the working
 * and the original bitmap, shows the decoded bitmap, hides the five ad placeholder images and
 * clears the pending-pick flag. A failed load only shows a toast.
 */
package com.drameto.photoframe;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapLoadListener implements RequestListener<Bitmap> {
    final EditDualFrameActivity activity;

    BitmapLoadListener(final EditDualFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(final Bitmap bitmap, final Object o, final Target<Bitmap> target, final DataSource dataSource, final boolean b) {
        this.activity.cachedBitmap = bitmap;
        if (this.activity.cachedBitmap != null) {
            // A selectedPhoto of 1 fills slot one; any other value, 2 included, fills slot two.
            if (this.activity.selectedPhoto == 1) {
                this.activity.photo1Bitmap = EditDualFrameActivity.copyBitmap(this.activity.cachedBitmap);
                // The original field points at the same copied object as the working field, not at
                // a second copy, while the view shows the decoded bitmap itself.
                this.activity.photo1OriginalBitmap = this.activity.photo1Bitmap;
                this.activity.photo1View.setImageBitmap(this.activity.cachedBitmap);
                this.activity.adImage1.setVisibility(View.GONE);
                this.activity.adTopImage1.setVisibility(View.GONE);
                this.activity.adBottomImage1.setVisibility(View.GONE);
                this.activity.adLeftImage1.setVisibility(View.GONE);
                this.activity.adRightImage1.setVisibility(View.GONE);
                this.activity.needsPhoto1Pick = false;
            } else {
                this.activity.photo2Bitmap = EditDualFrameActivity.copyBitmap(this.activity.cachedBitmap);
                this.activity.photo2OriginalBitmap = this.activity.photo2Bitmap;
                this.activity.photo2View.setImageBitmap(this.activity.cachedBitmap);
                this.activity.adImage2.setVisibility(View.GONE);
                this.activity.adTopImage2.setVisibility(View.GONE);
                this.activity.adBottomImage2.setVisibility(View.GONE);
                this.activity.adLeftImage2.setVisibility(View.GONE);
                this.activity.adRightImage2.setVisibility(View.GONE);
                this.activity.needsPhoto2Pick = false;
            }
        }
        // Returning false lets Glide go on to deliver the bitmap to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object o, final Target<Bitmap> target, final boolean b) {
        // Returning false keeps Glide's own failure handling.
        Toast.makeText(this.activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
        return false;
    }
}
