/*
 * Builds the photo filters: each package-level method takes a source bitmap and returns a filtered
 * result, chaining private helpers for tone, saturation, alpha, tinting and compositing with calls
 * into the shared ImageAdjuster and the ImageFilter library. Every applyColorCurve result (tone,
 * then saturation, then channel adjustment) is passed to flattenOnWhite, so transparent areas end
 * up white. Texture filters decode a drawable from the Context's resources on each call and
 * stretch it to the input size before blending. Several filters build on others: ivoryTint on
 * coolFade, duoTone and both sketch filters on fadeContrast, greenTint and mossTint on
 * contrastBase.
 */
package com.drameto.photoframe.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.good.night.dual.photo.frame.R;

import net.alhazmy13.imagefilter.ImageFilter;

class FilterEffects {
    /**
     * Shared adjuster used by most helpers; applyTone instead creates its own ImageAdjuster on
     * every call.
     */
    private ImageAdjuster effects = new ImageAdjuster();
    private Context context;

    /**
     * Five texture drawables, each index used by exactly one filter: 0 by paperTexture, 1 by
     * lightTexture, 2 by doubleTexture, 3 by textureOverlay and 4 by overlayTexture.
     */
    private int[] filterBackgrounds = {
            R.drawable.filterbg_1,
            R.drawable.filterbg_2,
            R.drawable.filterbg_3,
            R.drawable.filterbg_4,
            R.drawable.filterbg_5,
    };

    /**
     * The context supplies resources for texture decoding and is handed to effects.blur.
     */
    FilterEffects(Context ctx) {
        this.context = ctx;
    }


    /**
     * Draws the input over an opaque white bitmap of the same size, so transparent or partly
     * transparent pixels are composited onto white and the result is fully opaque.
     */
    private Bitmap flattenOnWhite(Bitmap inputBitmap) {
        Bitmap backgroundBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        backgroundBitmap.eraseColor(Color.WHITE);

        return overlay(backgroundBitmap, inputBitmap);
    }

    /**
     * Parameter order here is contrast, then brightness; applyColorCurve takes brightness first
     * and swaps them, so applyColorCurve(in, -57, 1.12f, …) arrives here as contrast 1.12 and
     * brightness -57.
     */
    private Bitmap applyTone(Bitmap inputBitmap, float contrast, float brightness) {
        return new ImageAdjuster().adjustContrastBrightness(inputBitmap, contrast, brightness);
    }

    /**
     * Runs three stages in fixed order: tone, then saturation, then adjustChannels with the red
     * and blue range/offset pairs. The opacity argument is a saturation percentage, not an alpha:
     * 114 gives a factor of 1.14, and 0 turns the image gray before the channel stage.
     */
    private Bitmap applyColorCurve(Bitmap inputBitmap, float brightness, float contrast, int opacity, float redRange, float redOffset, float blueRange, float blueOffset) {
        Bitmap bitmap = applyTone(inputBitmap, contrast, brightness);
        bitmap = adjustSaturation(bitmap, opacity);
        return effects.adjustChannels(bitmap, redRange, redOffset, blueRange, blueOffset);
    }


    /**
     * Scales every pixel's alpha by opacity/255 by drawing, with DST_IN, a colour whose only
     * nonzero part is alpha; 128 roughly halves alpha, and 255 leaves it unchanged. A mutable
     * input is changed in place and returned, so callers must not need it afterwards; an immutable
     * input is copied first.
     */
    private Bitmap applyAlpha(Bitmap inputBitmap, int opacity) {
        Bitmap bitmap = inputBitmap;
        if (!bitmap.isMutable()) {
            bitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        new Canvas(bitmap).drawColor((opacity & 255) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Keeps the foreground only where the background is transparent, because DST_OUT removes
     * foreground pixels in proportion to the background's alpha. Both are drawn at the origin, so
     * the result has the foreground's size and config.
     */
    private Bitmap cutOut(Bitmap foregroundBitmap, Bitmap backgroundBitmap) {
        Bitmap combinedBitmap = Bitmap.createBitmap(foregroundBitmap.getWidth(), foregroundBitmap.getHeight(), foregroundBitmap.getConfig());
        Canvas canvas = new Canvas(combinedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(foregroundBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, paint);
        return combinedBitmap;
    }

    /**
     * Fills a same-size bitmap with the colour and passes it to blendBitmaps with the given
     * intensity; Color.parseColor throws IllegalArgumentException on an unparsable string.
     * applyAlpha with 255 leaves the fill fully opaque.
     */
    private Bitmap tint(Bitmap inputBitmap, String tintColor, int intensity) {
        Bitmap tintedBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        tintedBitmap.eraseColor(Color.parseColor(tintColor));
        Bitmap tintedBitmapWithAlpha = applyAlpha(tintedBitmap, 255);
        return effects.blendBitmaps(inputBitmap, tintedBitmapWithAlpha, intensity);
    }

    /**
     * Draws through a ColorMatrix saturation filter into a new ARGB_8888 bitmap; the argument is a
     * percentage, so 100 is identity, 0 is grayscale and 250 becomes 2.5, which pushes colours
     * further apart.
     */
    private Bitmap adjustSaturation(Bitmap bitmap, int saturation) {
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);
        Canvas canvas = new Canvas(bitmap2);
        colorMatrix.setSaturation(saturation / 100.0f);
        // A fresh filter is built after setSaturation, and it replaces the one set earlier from
        // the still-identity matrix.
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap2;
    }

    /**
     * The result takes the first bitmap's size, and the second is drawn over it at the origin, so
     * any part beyond those bounds is cropped and its transparent areas let the first show
     * through.
     */
    private Bitmap overlay(Bitmap bitmap2, Bitmap bitmap3) {
        Bitmap bitmap4 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap4);
        canvas.drawBitmap(bitmap2, new Matrix(), null);
        canvas.drawBitmap(bitmap3, 0.0f, 0.0f, null);
        return bitmap4;
    }

    /**
     * Delegates entirely to the library's OIL filter.
     */
    Bitmap drawCartoon(Bitmap inputBitmap) {
        return ImageFilter.applyFilter(inputBitmap, ImageFilter.Filter.OIL);
    }


    /**
     * toneBitmap (contrast 1, brightness 40) feeds three branches: a saturated, level-adjusted
     * copy used as a cut-out mask, a grayscale base, and the masked result passed through
     * effects.blur with 40 and set to half alpha before it is merged onto the grayscale base. The
     * merge is then saturated by 2.5.
     */
    Bitmap vintageLook(Bitmap inputBitmap) {
        Bitmap toneBitmap = applyTone(inputBitmap, 1, 40);

        Bitmap palerBitmap = adjustSaturation(toneBitmap, 250);

        Bitmap adjustedBitmap = effects.adjustLevels(palerBitmap, 50, 255, 0, 100, 0, 100, 0);
        adjustedBitmap = effects.adjustLevels(adjustedBitmap, 190, 255, 0, 130, 0, 255, 0);

        // Keeps the toneBitmap pixels where adjustedBitmap is transparent.
        Bitmap cutOutBitmap = cutOut(toneBitmap, adjustedBitmap);

        Bitmap avgBitmap = effects.toGrayscale(toneBitmap);

        Bitmap tintedBitmap = effects.blur(cutOutBitmap, 40, context);
        Bitmap alphaAppliedBitmap = applyAlpha(tintedBitmap, 128);
        Bitmap combinedBitmap = effects.mergeBitmaps(avgBitmap, alphaAppliedBitmap);

        return adjustSaturation(combinedBitmap, 250);
    }

    /**
     * The texture is stretched to the input's exact width and height with filtering off, so both
     * bitmaps passed to blendBitmaps share dimensions.
     */
    Bitmap oldPaperTexture(Bitmap inputBitmap) {
        Bitmap scaledTexture = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.old_paper),
                inputBitmap.getWidth(), inputBitmap.getHeight(), false
        );

        Bitmap grayedBitmap = effects.toGrayscale(inputBitmap);

        return effects.blendBitmaps(grayedBitmap, scaledTexture, 2);
    }

    Bitmap violetTint(Bitmap inputBitmap) {
        // The flat colour layer is ARGB_4444; applyAlpha with 100 keeps 100/255 of its alpha,
        // about 39%, before blendBitmaps is called with 5.
        Bitmap tintedBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        tintedBitmap.eraseColor(Color.parseColor("#bd59d4"));

        Bitmap alphaAppliedBitmap = applyAlpha(tintedBitmap, 100);
        return effects.blendBitmaps(inputBitmap, alphaAppliedBitmap, 5);
    }

    Bitmap brightenWarm(Bitmap inputBitmap) {
        Bitmap tonedBitmap = applyColorCurve(inputBitmap, -57, 1.12f, 114, 1.1f, 1.06f, 1.11f, 0.76f);
        return flattenOnWhite(tonedBitmap);
    }

    /**
     * The flattened curve result is set to half alpha (128) and laid over the untouched input, so
     * the original contributes about half of each pixel.
     */
    Bitmap fadeContrast(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -23, 1.74f, 114, 1.1f, 1.06f, 1.14f, 1.24f);
        overlayedBitmap = flattenOnWhite(overlayedBitmap);

        Bitmap blendedBitmap = applyAlpha(overlayedBitmap, 128);
        blendedBitmap = overlay(inputBitmap, blendedBitmap);

        return blendedBitmap;
    }

    Bitmap coolFade(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -125, 2.02f, 128, 1.1f, 1.06f, 1.13f, 0.73f);
        return flattenOnWhite(overlayedBitmap);
    }

    Bitmap pastelBright(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, 7, 1, 0, 1.1f, 1.06f, 1.13f, 1.09f);
        return flattenOnWhite(overlayedBitmap);
    }

    Bitmap coldFade(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -125, 2.02f, 0, 1.1f, 1.06f, 1.13f, 0.83f);
        return flattenOnWhite(overlayedBitmap);
    }

    Bitmap dimFade(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -34, 1.9f, 0, 1.1f, 1.06f, 1.13f, 0.83f);
        return flattenOnWhite(overlayedBitmap);
    }

    Bitmap desaturatedTone(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -43, 1.34f, 114, 1.06f, 1.01f, 1.04f, 0.82f);
        return flattenOnWhite(overlayedBitmap);
    }

    Bitmap overlayTexture(Bitmap inputBitmap) {
        Bitmap toneBitmap = applyColorCurve(inputBitmap, 30, 1f, 0, 1.1f, 1.06f, 1.13f, 0.73f);
        toneBitmap = flattenOnWhite(toneBitmap);

        Bitmap scaledTexture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), filterBackgrounds[4]), inputBitmap.getWidth(), inputBitmap.getHeight(), false);
        return effects.blendBitmaps(toneBitmap, scaledTexture, 3);
    }

    Bitmap warmGlow(Bitmap inputBitmap) {
        Bitmap overlayedBitmap = applyColorCurve(inputBitmap, -3, 1f, 108, 1.49f, 1.26f, 1.13f, 0.83f);
        return flattenOnWhite(overlayedBitmap);
    }

    /**
     * Blends a blur of the input back into the input, then tints it; sharpenEdges starts with the
     * same two steps.
     */
    Bitmap brownTint(Bitmap inputBitmap) {
        Bitmap tonedBitmap = effects.blur(inputBitmap, 10, context);
        tonedBitmap = effects.blendBitmaps(inputBitmap, tonedBitmap, 6);
        return tint(tonedBitmap, "#493c28", 7);
    }

    Bitmap ivoryTint(Bitmap inputBitmap) {
        Bitmap coolFadeBitmap = coolFade(inputBitmap);
        return tint(coolFadeBitmap, "#ffffeb", 2);
    }

    /**
     * Applies two tints in sequence to the fadeContrast result, then overlays that at alpha 148,
     * about 58%, on the original.
     */
    Bitmap duoTone(Bitmap inputBitmap) {
        Bitmap fadeContrastBitmap = fadeContrast(inputBitmap);
        Bitmap redFilteredBitmap = tint(fadeContrastBitmap, "#725546", 6);
        Bitmap blueFilteredBitmap = tint(redFilteredBitmap, "#054e61", 5);
        Bitmap blendedBitmap = applyAlpha(blueFilteredBitmap, 148);
        return overlay(inputBitmap, blendedBitmap);
    }

    Bitmap contrastBoost(Bitmap inputBitmap) {
        Bitmap brightnessFilteredBitmap = applyColorCurve(inputBitmap, 7, 1, 140, 1.57f, 1.16f, 0.84f, 0.77f);
        return flattenOnWhite(brightnessFilteredBitmap);
    }

    Bitmap highContrast(Bitmap inputBitmap) {
        Bitmap toneFilteredBitmap = applyColorCurve(inputBitmap, -80, 1.6f, 46, 1.49f, 1.16f, 0.84f, 0.77f);
        return flattenOnWhite(toneFilteredBitmap);
    }

    Bitmap softContrast(Bitmap inputBitmap) {
        Bitmap toneFilteredBitmap = applyColorCurve(inputBitmap, -74, 1f, 46, 1.48f, 1.16f, 0.84f, 0.77f);
        return flattenOnWhite(toneFilteredBitmap);
    }

    /**
     * Unlike violetTint, the ARGB_4444 colour layer keeps full alpha when it is blended.
     */
    Bitmap wineTint(Bitmap inputBitmap) {
        Bitmap tintedBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        tintedBitmap.eraseColor(Color.parseColor("#6c2133"));
        return effects.blendBitmaps(inputBitmap, tintedBitmap, 5);
    }

    Bitmap vividPop(Bitmap inputBitmap) {
        Bitmap brightnessFilteredBitmap = applyColorCurve(inputBitmap, -16, 1f, 170, 1.17f, 0.97f, 1.27f, 0.85f);
        return flattenOnWhite(brightnessFilteredBitmap);
    }

    Bitmap softFade(Bitmap inputBitmap) {
        Bitmap brightnessFilteredBitmap = applyColorCurve(inputBitmap, -64, 1.74f, 114, 1.1f, 1.06f, 1.06f, 0.75f);
        return flattenOnWhite(brightnessFilteredBitmap);
    }

    Bitmap textureOverlay(Bitmap inputBitmap) {
        Bitmap scaledTexture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), filterBackgrounds[3]), inputBitmap.getWidth(), inputBitmap.getHeight(), false);
        return effects.blendBitmaps(inputBitmap, scaledTexture, 6);
    }

    Bitmap doubleTexture(Bitmap inputBitmap) {
        Bitmap scaledTexture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), filterBackgrounds[2]), inputBitmap.getWidth(), inputBitmap.getHeight(), false);
        Bitmap textureAppliedBitmap = effects.blendBitmaps(inputBitmap, scaledTexture, 6);
        // Blends the same scaled texture twice, the second time into the already textured result.
        return effects.blendBitmaps(textureAppliedBitmap, scaledTexture, 6);
    }

    Bitmap lightTexture(Bitmap inputBitmap) {
        Bitmap scaledTexture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), filterBackgrounds[1]), inputBitmap.getWidth(), inputBitmap.getHeight(), false);
        return effects.blendBitmaps(inputBitmap, scaledTexture, 6);
    }

    /**
     * Same pipeline as mossTint except for the final tint colour.
     */
    Bitmap greenTint(Bitmap inputBitmap) {
        Bitmap contrastBaseBitmap = contrastBase(inputBitmap);
        Bitmap blendedBitmap = applyAlpha(contrastBaseBitmap, 90);
        Bitmap overlayedBitmap = effects.mergeBitmaps(inputBitmap, blendedBitmap);
        overlayedBitmap = tint(overlayedBitmap, "#3f0f40", 7);
        return tint(overlayedBitmap, "#81ae80", 6);
    }

    Bitmap paperTexture(Bitmap inputBitmap) {
        Bitmap scaledTexture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), filterBackgrounds[0]), inputBitmap.getWidth(), inputBitmap.getHeight(), false);
        return effects.blendBitmaps(inputBitmap, scaledTexture, 6);
    }

    /**
     * The flattened curve at half alpha is combined with the original through mergeBitmaps, not
     * overlay.
     */
    Bitmap mutedTone(Bitmap inputBitmap) {
        Bitmap tonedBitmap = applyColorCurve(inputBitmap, -37, 1.83f, 71, 0.74f, 0.9f, 1.35f, 0.85f);
        tonedBitmap = flattenOnWhite(tonedBitmap);
        tonedBitmap = applyAlpha(tonedBitmap, 128);
        return effects.mergeBitmaps(inputBitmap, tonedBitmap);
    }

    Bitmap blueTint(Bitmap inputBitmap) {
        return tint(inputBitmap, "#3d107b", 7);
    }

    /**
     * Brightens by 80 at contrast 1, merges that at alpha 90 (about 35%) onto the input, then
     * applies two tints.
     */
    Bitmap roseFade(Bitmap inputBitmap) {
        Bitmap toneAdjustedBitmap = applyTone(inputBitmap, 1f, 80);
        Bitmap alphaAppliedBitmap = applyAlpha(toneAdjustedBitmap, 90);
        Bitmap overlayedBitmap = effects.mergeBitmaps(inputBitmap, alphaAppliedBitmap);

        overlayedBitmap = tint(overlayedBitmap, "#724549", 5);
        return tint(overlayedBitmap, "#834d69", 6);
    }

    Bitmap mossTint(Bitmap inputBitmap) {
        Bitmap contrastBaseBitmap = contrastBase(inputBitmap);
        Bitmap alphaAppliedBitmap = applyAlpha(contrastBaseBitmap, 90);
        Bitmap overlayedBitmap = effects.mergeBitmaps(inputBitmap, alphaAppliedBitmap);
        overlayedBitmap = tint(overlayedBitmap, "#3f0f40", 7);
        return tint(overlayedBitmap, "#80aeab", 6);
    }

    Bitmap oceanTint(Bitmap inputBitmap) {
        return tint(inputBitmap, "#205a85", 6);
    }

    /**
     * Shared base for greenTint and mossTint; inputClone names the same bitmap as inputBitmap, not
     * a copy.
     */
    Bitmap contrastBase(Bitmap inputBitmap) {
        Bitmap inputClone = inputBitmap;
        Bitmap brightnessFilteredBitmap = applyColorCurve(inputClone, -64, 1.74f, 114, 1.1f, 1.06f, 1.11f, 1.07f);
        return flattenOnWhite(brightnessFilteredBitmap);
    }

    /**
     * Runs fadeContrast, blends the library's SKETCH and BLOCK outputs of it, runs fadeContrast
     * again on that blend, and blends the half-alpha result into the original.
     */
    Bitmap sketchBlock(Bitmap inputBitmap) {
        Bitmap grayscaleBitmap = fadeContrast(inputBitmap);
        Bitmap blockBitmap = ImageFilter.applyFilter(grayscaleBitmap, ImageFilter.Filter.BLOCK);
        Bitmap inkedBitmap = ImageFilter.applyFilter(grayscaleBitmap, ImageFilter.Filter.SKETCH);

        Bitmap combinedBitmap = effects.blendBitmaps(inkedBitmap, blockBitmap, 2);
        combinedBitmap = fadeContrast(combinedBitmap);
        Bitmap alphaAppliedBitmap = applyAlpha(combinedBitmap, 128);
        return effects.blendBitmaps(inputBitmap, alphaAppliedBitmap, 6);
    }

    Bitmap sketchTexture(Bitmap inputBitmap) {
        // Any exception in this chain, such as a failure to decode or scale the texture, is
        // caught, and the input bitmap is returned instead.
        try {
            Bitmap grayscaleBitmap = fadeContrast(inputBitmap);
            Bitmap textureBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sketch_texture);
            textureBitmap = Bitmap.createScaledBitmap(textureBitmap, inputBitmap.getWidth(), inputBitmap.getHeight(), false);
            textureBitmap = effects.prepareTexture(textureBitmap);

            Bitmap inkedBitmap = ImageFilter.applyFilter(grayscaleBitmap, ImageFilter.Filter.SKETCH);

            Bitmap blockBitmap = ImageFilter.applyFilter(grayscaleBitmap, ImageFilter.Filter.BLOCK);

            // Unlike sketchBlock, the BLOCK output is the first argument here and the SKETCH
            // output the second.
            Bitmap combinedBitmap = effects.blendBitmaps(blockBitmap, inkedBitmap, 2);
            combinedBitmap = effects.blendBitmaps(combinedBitmap, textureBitmap, 5);
            return combinedBitmap;
        } catch (Exception e) {
        }

        return inputBitmap;
    }

    /**
     * Softens the input with a blur blended back in, as brownTint does, before the library SHARPEN
     * filter runs on the result.
     */
    Bitmap sharpenEdges(Bitmap inputBitmap) {
        Bitmap brightnessEnhancedBitmap = effects.blur(inputBitmap, 10, context);
        Bitmap blendedBitmap = effects.blendBitmaps(inputBitmap, brightnessEnhancedBitmap, 6);
        return ImageFilter.applyFilter(blendedBitmap, ImageFilter.Filter.SHARPEN);
    }
}
