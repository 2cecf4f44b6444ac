/*
 * Handles the image picker's callbacks for the dual-frame editor. On a pick it keeps the first
 * file's path, resets brightness and contrast to 0, clears the pending-pick flag of the selected
 * slot and asks the activity to load the image. Errors are only printed, and a cancelled camera
 * shot has its leftover file deleted.
 */
package com.drameto.photoframe;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class PickerResultListener extends DefaultCallback {
    final EditDualFrameActivity activity;

    PickerResultListener(final EditDualFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError(final Exception ex, final EasyImage.ImageSource source, final int type) {
        ex.printStackTrace();
    }

    @Override
    public void onImagesPicked(final List<File> list, final EasyImage.ImageSource source, final int type) {
        // An empty result changes nothing; when several files arrive only the first is used.
        if (list.size() > 0) {
            this.activity.drawableUrl = list.get(0).toString();
            this.activity.brightnessSeekBar.setProgress(0);
            this.activity.contrastSeekBar.setProgress(0);
            if (this.activity.selectedPhoto == 1) {
                this.activity.needsPhoto1Pick = false;
            } else {
                this.activity.needsPhoto2Pick = false;
            }
            this.activity.loadDrawableBitmap();
        }
    }

    @Override
    public void onCanceled(final EasyImage.ImageSource source, final int type) {
        // Only a cancelled camera capture is cleaned up, and only when the picker still returns
        // its file.
        if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
            final File photoFile = EasyImage.lastlyTakenButCanceledPhoto(this.activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
