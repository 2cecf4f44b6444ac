package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.a_2;

class FrameLoadListener2 implements f<Drawable> {
    final SaveActivity activity;

    FrameLoadListener2(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the image on the target itself.
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.b.z e, Object model, h<Drawable> target, boolean isFirstResource) {
        // Shown for any load failure, not only a missing file; 1 is Toast.LENGTH_LONG. Returning
        // false still lets Glide apply its error handling.
        Toast.makeText(activity.getApplicationContext(), "File Not Found", 1).show();
        return false;
    }
}
