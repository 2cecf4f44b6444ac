/*
 * Glide request listener for SaveActivity that tells the user when a picture fails to load and
 * otherwise leaves the request alone.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

class SavedPictureLoadListener implements RequestListener<Drawable> {
    final SaveActivity activity;

    SavedPictureLoadListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Shown for any load failure, not only a missing file. Returning
        // false still lets Glide apply its error handling.
        Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
        return false;
    }
}
