// Stand-in for the image loader's request builder (short name): working replacement. Decodes a
// file path, file: or http(s) URL, File, Uri or drawable id into a Drawable or Bitmap, tells the
// listener, and sets the image on the view unless the listener returns true.
package c.a.a;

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

import c.a.a.f.a.h;
import c.a.a.f.f;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.z;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class l<T> {
    private final Context context;
    private final boolean bitmap;
    private final h<T> target = new h<T>() {};
    protected Object model;
    private f<T> listener;

    protected l(Context context, boolean bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public RequestBuilder<T> b(f<T> listener) {
        this.listener = listener;
        return (RequestBuilder<T>) this;
    }

    // Local models load at once; http(s) loads on a worker thread and is delivered on the main thread.
    public void a(ImageView view) {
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

    @SuppressWarnings("unchecked")
    protected void deliver(Object result, ImageView view) {
        if (result instanceof z) {
            if (listener != null) listener.a((z) result, model, target, true);
            return;
        }
        T resource = (T) result;
        if (listener != null && listener.a(resource, model, target, new a_2(), true)) return;
        if (view == null) return;
        if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
        else view.setImageDrawable((Drawable) resource);
    }

    // Returns the decoded Drawable/Bitmap, or a z when the model cannot be decoded.
    protected Object fetch(int width, int height) {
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
            return new z("Failed to load " + model, e);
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
