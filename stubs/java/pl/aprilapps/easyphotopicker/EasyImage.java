// Stand-in for the picked-image helper (usual name): working replacement, same as c_2.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;

import java.io.File;

public class EasyImage extends c_2 {
    public enum ImageSource { GALLERY, CAMERA_IMAGE }

    public static File lastlyTakenButCanceledPhoto(Activity activity) {
        return c(activity);
    }
}
