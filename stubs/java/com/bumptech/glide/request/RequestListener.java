// Stand-in for the image loader's request listener (usual name): working replacement; the short
// callbacks of c.a.a.f.f hand on to these.
package com.bumptech.glide.request;

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.z;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends f<R> {
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    default boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource) {
        return onResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    default boolean a(z e, Object model, h<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, target, isFirstResource);
    }
}
