// Stand-in for the picked-image helper: working replacement. Checks the storage permission and
// turns a picker result into a File. a(..) are the library's storage-permission helpers, whose
// own names are not known.
package pl.aprilapps.easyphotopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class EasyImage {
    public enum ImageSource { GALLERY, CAMERA_IMAGE }

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static boolean a(Activity activity) {
        return activity.checkSelfPermission(STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Asks for the storage permission when missing; says whether it asked.
    public static boolean a(Activity activity, int requestCode) {
        if (a(activity)) return false;
        activity.requestPermissions(new String[]{STORAGE}, requestCode);
        return true;
    }

    // A file: Uri is used as it is; other Uris are copied into the cache folder.
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(ImageSource.GALLERY, requestCode);
            return;
        }
        Uri uri = data == null ? null : data.getData();
        File file;
        try {
            if (uri == null) throw new FileNotFoundException("No image picked");
            if ("file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
            } else {
                file = File.createTempFile("picked", ".jpg", activity.getCacheDir());
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            callback.onImagePickerError(e, ImageSource.GALLERY, requestCode);
            return;
        }
        callback.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, requestCode);
    }

    // Last camera photo that was taken and then cancelled; this helper never takes camera photos.
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }
}
