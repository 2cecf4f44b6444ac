package com.drameto.photoframe;

import android.content.Intent;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.b_2;
import pl.aprilapps.easyphotopicker.c_2;

class ImagePickerCallback extends b_2 {
    final SelectFrameActivity activity;

    ImagePickerCallback(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception exception, c_2.b_2 source, int requestCode) {
        exception.printStackTrace();
    }

    @Override
    public void a(List<File> images, c_2.b_2 source, int requestCode) {
        // Only the first picked image is used; an empty result does nothing.
        if (images.size() > 0) {
            // The file path is stored as a string and passed on as the "imageUri" extra.
            activity.title = images.get(0).toString();

            Intent intent = new Intent(activity.getApplicationContext(), EditSingleFrameActivity.class);
            intent.putExtra("Drawable", activity.selectedFrameUrl);
            intent.putExtra("imageUri", activity.title);
            activity.startActivity(intent);
        }
    }

    @Override
    public void a(c_2.b_2 source, int requestCode) {
        // A cancelled camera capture can leave a file behind, so it is deleted; other sources have
        // nothing to clean up.
        if (source == c_2.b_2.CAMERA_IMAGE) {
            File photoFile = c_2.c(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
