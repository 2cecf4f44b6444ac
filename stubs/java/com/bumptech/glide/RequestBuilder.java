// Stand-in for the image loader's request builder: working replacement. Decodes a file path, file:
// or http(s) URL, File, Uri or drawable id into a Drawable or Bitmap, tells the listener, and sets
// the image on the view unless the listener returns true.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class RequestBuilder<T> {
    private final Context context;
    private final boolean bitmap;
    private final Target<T> target = new Target<T>() {};
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, boolean bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    // Options only tune caching and scaling, which this loader does not do.
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    // Local models load at once; http(s) loads on a worker thread and is delivered on the main thread.
    public void into(ImageView view) {
        if (model instanceof String && isRemote((String) model)) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Object result = fetch(0, 0);
                main.post(() -> deliver(result, view));
            }).start();
        } else {
            deliver(fetch(0, 0), view);
        }
    }

    // Decodes at once on the calling thread, scaled down to fit width x height; get() gives the result.
    @SuppressWarnings("unchecked")
    public Future<T> submit(int width, int height) {
        Object result = fetch(width, height);
        deliver(result, null);
        return result instanceof Exception ? CompletableFuture.failedFuture((Exception) result)
                : CompletableFuture.completedFuture((T) result);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object result, ImageView view) {
        if (result instanceof GlideException) {
            if (listener != null) listener.onLoadFailed((GlideException) result, model, target, true);
            return;
        }
        T resource = (T) result;
        if (listener != null && listener.onResourceReady(resource, model, target, new DataSource(), true)) return;
        if (view == null) return;
        if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
        else view.setImageDrawable((Drawable) resource);
    }

    // Returns the decoded Drawable/Bitmap, or a GlideException when the model cannot be decoded.
    private Object fetch(int width, int height) {
        try {
            Bitmap b;
            if (model instanceof Integer) {
                Drawable d = context.getDrawable((Integer) model);
                if (!bitmap) return d;
                b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()),
                        Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, b.getWidth(), b.getHeight());
                d.draw(new Canvas(b));
            } else {
                try (InputStream in = open()) {
                    b = BitmapFactory.decodeStream(in);
                }
                if (b == null) throw new IOException("Cannot decode " + model);
            }
            float scale = width > 0 ? Math.min(1f, Math.min(width / (float) b.getWidth(), height / (float) b.getHeight())) : 1f;
            if (scale < 1f) {
                b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)),
                        Math.max(1, Math.round(b.getHeight() * scale)), true);
            }
            return bitmap ? b : new BitmapDrawable(context.getResources(), b);
        } catch (Exception e) {
            return new GlideException("Failed to load " + model, e);
        }
    }

    private InputStream open() throws IOException {
        Object m = model;
        if (m instanceof String) {
            String s = (String) m;
            if (isRemote(s)) return new URL(s).openStream();
            m = s.startsWith("file:") || s.startsWith("content:") ? Uri.parse(s) : new File(s);
        }
        if (m instanceof Uri) {
            Uri uri = (Uri) m;
            if (uri.getScheme() == null || uri.getScheme().equals("file")) m = new File(uri.getPath());
            else return context.getContentResolver().openInputStream(uri);
        }
        if (m instanceof File) return new FileInputStream((File) m);
        throw new IOException("Unsupported model " + m);
    }

    private static boolean isRemote(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }
}
