// Stand-in for the picked-image callback: working replacement.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {
    /**
     * Abstract in this stub, so every subclass must implement it, unlike the library, whose
     * DefaultCallback gives it an empty body.
     */
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public abstract void onCanceled(EasyImage.ImageSource source, int type);
}
