// Stand-in for the image loader's request listener (short name): working replacement. Returning
// false lets the loader set the image on the view.
package c.a.a.f;

import c.a.a.f.a.h;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.z;

public interface f<R> {
    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);

    boolean a(z e, Object model, h<R> target, boolean isFirstResource);
}
