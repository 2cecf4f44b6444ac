/*
 * Receives results from the EasyImage picker for the single-frame editor. The first picked file
 * becomes the activity's image, and a canceled camera capture has its leftover file deleted.
 */
package com.drameto.photoframe;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class PickerCallback extends DefaultCallback{
        final EditSingleFrameActivity activity;

        PickerCallback(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            e.printStackTrace();
        }

        @Override
        public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
            // An empty list changes nothing. Only the first file is used, and imageUri and both
            // sliders are set before loadSourceBitmap runs.
            if(imageFiles.size()>0){
                activity.imageUri=imageFiles.get(0).toString();
                activity.brightnessSeekBar.setProgress(0);
                activity.contrastSeekBar.setProgress(0);
                activity.loadSourceBitmap();
            }
        }

        @Override
        public void onCanceled(EasyImage.ImageSource source, int type) {
            // Only camera cancels are cleaned up. lastlyTakenButCanceledPhoto may return null, and
            // then nothing is deleted.
            if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
                if (photoFile != null) {
                    photoFile.delete();
                }
            }
        }
    }
