// Stand-in for the picked-image callback (usual name): working replacement; the short callbacks
// of b_2 hand on to these.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback extends b_2 {
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public abstract void onCanceled(EasyImage.ImageSource source, int type);

    @Override
    public void a(Exception e, c_2.b_2 source, int type) {
        onImagePickerError(e, EasyImage.ImageSource.valueOf(source.name()), type);
    }

    @Override
    public void a(List<File> imageFiles, c_2.b_2 source, int type) {
        onImagesPicked(imageFiles, EasyImage.ImageSource.valueOf(source.name()), type);
    }

    @Override
    public void a(c_2.b_2 source, int type) {
        onCanceled(EasyImage.ImageSource.valueOf(source.name()), type);
    }
}
