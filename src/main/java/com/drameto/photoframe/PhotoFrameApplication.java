/*
 * Process-wide application object that publishes itself through a static instance and holds a
 * bitmap cache keyed by string and bounded by memory. It also supplies a fixed color palette.
 * onCreate sets instance first, then tries to build imageCache, and sets isReady last. Code that
 * waits for isReady therefore runs only after the cache setup has been attempted.
 */
package com.drameto.photoframe;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.util.LruCache;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PhotoFrameApplication extends Application {
    public static boolean enabled;
    /**
     * Set at the end of onCreate; the splash waits for it before opening the main screen.
     */
    public static boolean isReady;
    /**
     * Null until onCreate assigns it, so getInstance needs the application to have been created.
     */
    private static PhotoFrameApplication instance;
    int frameCount = 0;
    /**
     * This field is static and built only in onCreate. getBitmap, putBitmap and clearCache
     * therefore all depend on onCreate having run first.
     */
    private static LruCache<String, Bitmap> imageCache;
    int height = 0;
    int width = 0;


    public static PhotoFrameApplication getInstance() {
        return instance;
    }


    /**
     * Returns null for a key that was never put or has since been evicted.
     */
    public Bitmap getBitmap(String key) {
        return imageCache.get(key);
    }


    /**
     * Drops every entry, so later getBitmap calls return null until putBitmap adds the bitmaps
     * again.
     */
    public void clearCache() {
        imageCache.evictAll();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Putting an existing key replaces its bitmap. Going past the size limit evicts the least
     * recently used entries first.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        imageCache.put(key, bitmap);
    }


    /**
     * Builds a new list of 23 fixed colors on each call, always in the same order. Callers can
     * index into their own copy or change it without affecting other callers.
     */
    public ArrayList<Integer> getColors() {
        ArrayList<Integer> mColorList = new ArrayList<>();
        mColorList.add(Color.parseColor("#FFFFFF"));
        mColorList.add(Color.parseColor("#5D5D5D"));
        mColorList.add(Color.parseColor("#000000"));
        mColorList.add(Color.parseColor("#007CF9"));
        mColorList.add(Color.parseColor("#00C04E"));
        mColorList.add(Color.parseColor("#ffC939"));
        mColorList.add(Color.parseColor("#ff7527"));
        mColorList.add(Color.parseColor("#EC1A25"));
        mColorList.add(Color.parseColor("#FF127A"));
        mColorList.add(Color.parseColor("#C800F6"));
        mColorList.add(Color.parseColor("#DDACFA"));
        mColorList.add(Color.parseColor("#FF8BC1"));
        mColorList.add(Color.parseColor("#FF9499"));
        mColorList.add(Color.parseColor("#FFC08F"));
        mColorList.add(Color.parseColor("#FFDE6F"));
        mColorList.add(Color.parseColor("#5AFFC1"));
        mColorList.add(Color.parseColor("#8EC9FC"));
        mColorList.add(Color.parseColor("#00458A"));
        mColorList.add(Color.parseColor("#006333"));
        mColorList.add(Color.parseColor("#614D12"));
        mColorList.add(Color.parseColor("#823A0F"));
        mColorList.add(Color.parseColor("#690509"));
        mColorList.add(Color.parseColor("#6D0230"));
        return mColorList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // Allows sharing plain file:// URIs with other apps
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // maxMemory in KiB divided by 8: a 256 MiB heap gives 262144 / 8 = 32768. sizeOf
            // counts each bitmap in KiB, so this limits the cached bytes.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
            imageCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Weighs each entry in KiB to match the unit of the limit. For example, a
                    // 1000x1000 bitmap at 4 bytes per pixel is 4,000,000 bytes and counts as 3906.
                    // A bitmap under 1024 bytes counts as 0.
                    return bitmap.getByteCount() / 1024;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when cache setup threw, because both try blocks catch the exception and
        // print it.
        isReady = true;
    }
}
