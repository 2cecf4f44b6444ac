package com.drameto.photoframe;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterHelper {

    /** Brightness for a 0 to 100 slider: adds 1.5 per step to red, green and blue; 0 is unchanged. */
    public static ColorFilter createColorFilter(int progress) {
        float shift = progress * 1.5f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0}));
    }
}
