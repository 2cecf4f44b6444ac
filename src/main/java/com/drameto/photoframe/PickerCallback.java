package com.drameto.photoframe;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.b_2;
import pl.aprilapps.easyphotopicker.c_2;

class PickerCallback extends b_2{
        final EditSingleFrameActivity activity;

        PickerCallback(EditSingleFrameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(Exception e, c_2.b_2 source, int type) {
            e.printStackTrace();
        }

        @Override
        public void a(List<File> imageFiles, c_2.b_2 source, int type) {
            // Only the first file is used, and an empty list is ignored.
            if(imageFiles.size()>0){
                activity.imageUri=imageFiles.get(0).toString();
                // Both sliders are reset before loading, so the new photo starts with no
                // brightness or contrast change.
                activity.brightnessSeekBar.setProgress(0);
                activity.contrastSeekBar.setProgress(0);
                activity.loadSourceBitmap();
            }
        }

        @Override
        public void a(c_2.b_2 source, int type) {
            if (source == c_2.b_2.CAMERA_IMAGE) {
                File photoFile = c_2.c(activity);
                if (photoFile != null) {
                    photoFile.delete();
                }
            }
        }
    }
