// Stand-in for the image loader's request builder (usual name): working replacement, see c.a.a.l.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class RequestBuilder<T> extends c.a.a.l<T> {
    RequestBuilder(Context context, boolean bitmap) {
        super(context, bitmap);
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    // Options only tune caching and scaling, which this loader does not do.
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }

    // Decodes at once on the calling thread, scaled down to fit width x height; get() gives the result.
    @SuppressWarnings("unchecked")
    public Future<T> submit(int width, int height) {
        Object result = fetch(width, height);
        deliver(result, null);
        return result instanceof Exception ? CompletableFuture.failedFuture((Exception) result)
                : CompletableFuture.completedFuture((T) result);
    }
}
