// Stand-in for the picked-image callback (short name): working replacement.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class b_2 {
    public abstract void a(Exception e, c_2.b_2 source, int type);

    public abstract void a(List<File> imageFiles, c_2.b_2 source, int type);

    public abstract void a(c_2.b_2 source, int type);
}
