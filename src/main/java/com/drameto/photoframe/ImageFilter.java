/*
 * Maps each effect type to a new GPUImage filter, turning a 0 to 100 slider value into that
 * filter's parameter where the filter takes one. Types without a parameter get the filter with its
 * library defaults and ignore progress.
 */
package com.drameto.photoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/** Builds the GPUImage filter for each effect button and slider. */
public class ImageFilter {

    /**
     * Each value has its own case in create.
     */
    public enum FilterType {
        LOOKUP_AMATORKA, COLOR_BALANCE, CONTRAST, EMBOSS, EXPOSURE, FALSE_COLOR, GAMMA, HAZE,
        LEVELS_FILTER_MIN, HUE, KUWAHARA, MONOCHROME, POSTERIZE, SATURATION, SEPIA, SHARPEN,
        TONE_CURVE, VIGNETTE
    }

    /** The effect buttons use the middle of the slider's range. */
    public static GPUImageFilter create(Context context, FilterType type) {
        // At 50 this yields, for example, contrast 1.5, hue 180 and sharpness 2.
        return create(context, type, 50);
    }

    /** progress is a 0 to 100 slider value; 0 leaves the picture unchanged where it applies. */
    public static GPUImageFilter create(Context context, FilterType type, float progress) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case LOOKUP_AMATORKA: return new GPUImageLookupFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            // Contrast, gamma and saturation run from 1.0 at 0 to 2.0 at 100.
            case CONTRAST: return new GPUImageContrastFilter(1 + progress / 100);
            case EMBOSS: return new GPUImageEmbossFilter();
            // Exposure runs from 0 to 1.
            case EXPOSURE: return new GPUImageExposureFilter(progress / 100);
            case FALSE_COLOR: return new GPUImageFalseColorFilter();
            case GAMMA: return new GPUImageGammaFilter(1 + progress / 100);
            case HAZE: return new GPUImageHazeFilter();
            case LEVELS_FILTER_MIN: return new GPUImageLevelsFilter();
            // Hue runs from 0 to 360 degrees.
            case HUE: return new GPUImageHueFilter(progress * 3.6f);
            case KUWAHARA: return new GPUImageKuwaharaFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            // 256 colour levels at 0 down to 2 at 100.
            case POSTERIZE: return new GPUImagePosterizeFilter((int) Math.pow(2, 8 - progress * 0.07));
            case SATURATION: return new GPUImageSaturationFilter(1 + progress / 100);
            case SEPIA: return new GPUImageSepiaFilter();
            // Sharpness runs from 0 to 4.
            case SHARPEN: return new GPUImageSharpenFilter(progress / 25);
            case TONE_CURVE: return new GPUImageToneCurveFilter();
            // VIGNETTE lands here, as would any type without its own case.
            default: return new GPUImageVignetteFilter();
        }
    }
}
