/*
 * Handles EasyImage results for SelectFrameActivity. A picked photo opens EditSingleFrameActivity
 * with the chosen frame, a pick error is only printed, and a cancelled camera shot has its
 * leftover file deleted.
 */
package com.drameto.photoframe;

import android.content.Intent;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class ImagePickerCallback extends DefaultCallback {
    final SelectFrameActivity activity;

    ImagePickerCallback(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError(Exception exception, EasyImage.ImageSource source, int requestCode) {
        exception.printStackTrace();
    }

    @Override
    public void onImagesPicked(List<File> images, EasyImage.ImageSource source, int requestCode) {
        // Only the first picked file is used, and an empty list opens nothing.
        if (images.size() > 0) {
            // The file's path string is kept in the activity's title field and sent on as the
            // image extra.
            activity.title = images.get(0).toString();

            Intent intent = new Intent(activity.getApplicationContext(), EditSingleFrameActivity.class);
            // The frame URL goes under the Drawable key and the photo path under imageUri.
            intent.putExtra("Drawable", activity.selectedFrameUrl);
            intent.putExtra("imageUri", activity.title);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int requestCode) {
        // Only a cancelled camera capture can leave a file behind, and a null result means no file
        // was left.
        if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
