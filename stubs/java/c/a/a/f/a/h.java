// Stand-in for the image loader's load target (short name): working replacement.
package c.a.a.f.a;

import com.bumptech.glide.request.target.Target;

public interface h<R> extends Target<R> {
}
