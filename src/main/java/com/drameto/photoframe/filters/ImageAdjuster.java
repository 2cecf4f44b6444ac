package com.drameto.photoframe.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap steps used by the filters. Every method leaves its inputs alone and returns a new
 * ARGB_8888 bitmap of the first input's size.
 */
class ImageAdjuster {

    /** Each colour channel becomes value * contrast + brightness. */
    Bitmap adjustContrastBrightness(Bitmap bitmap, float contrast, float brightness) {
        return drawWithMatrix(bitmap, new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0}));
    }

    Bitmap toGrayscale(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return drawWithMatrix(bitmap, matrix);
    }

    /** A texture is blended by its light and dark only, so it is made gray first. */
    Bitmap prepareTexture(Bitmap texture) {
        return toGrayscale(texture);
    }

    /**
     * Red and blue are multiplied by their range, then bent by their offset used as a gamma
     * (above 1 lightens the channel's midtones, below 1 darkens them). Green is kept.
     */
    Bitmap adjustChannels(Bitmap bitmap, float redRange, float redOffset, float blueRange, float blueOffset) {
        int[] red = new int[256], green = new int[256], blue = new int[256];
        for (int v = 0; v < 256; v++) {
            red[v] = (int) (255 * Math.pow(Math.min(1f, v * redRange / 255f), 1 / redOffset));
            green[v] = v;
            blue[v] = (int) (255 * Math.pow(Math.min(1f, v * blueRange / 255f), 1 / blueOffset));
        }
        return mapChannels(bitmap, red, green, blue);
    }

    /**
     * Input levels black..255 are stretched to 0..1 (darker values clip to 0), then each channel
     * is mapped onto its own output range low..high.
     */
    Bitmap adjustLevels(Bitmap bitmap, int black, int redHigh, int redLow, int greenHigh, int greenLow, int blueHigh, int blueLow) {
        int[] red = new int[256], green = new int[256], blue = new int[256];
        for (int v = 0; v < 256; v++) {
            float level = Math.max(0f, (v - black) / (255f - black));
            red[v] = Math.round(redLow + (redHigh - redLow) * level);
            green[v] = Math.round(greenLow + (greenHigh - greenLow) * level);
            blue[v] = Math.round(blueLow + (blueHigh - blueLow) * level);
        }
        return mapChannels(bitmap, red, green, blue);
    }

    /** Box blur of the given radius in pixels, run across rows and then down columns. */
    Bitmap blur(Bitmap bitmap, int radius, Context context) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, rows, w, h, radius, 1, w);
        boxPass(rows, pixels, h, w, radius, w, 1);
        return fromPixels(pixels, w, h);
    }

    /** Lays the second bitmap over the first at the origin. */
    Bitmap mergeBitmaps(Bitmap base, Bitmap top) {
        return blendBitmaps(base, top, 0);
    }

    /**
     * Lays the second bitmap over the first with a blend mode: 2 multiply, 3 screen, 5 overlay,
     * 6 soft light, 7 color (hue and saturation of the top, lightness of the base); any other
     * number draws it normally.
     */
    Bitmap blendBitmaps(Bitmap base, Bitmap top, int mode) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        Paint paint = new Paint();
        switch (mode) {
            case 2: paint.setBlendMode(BlendMode.MULTIPLY); break;
            case 3: paint.setBlendMode(BlendMode.SCREEN); break;
            case 5: paint.setBlendMode(BlendMode.OVERLAY); break;
            case 6: paint.setBlendMode(BlendMode.SOFT_LIGHT); break;
            case 7: paint.setBlendMode(BlendMode.COLOR); break;
            default: break;
        }
        canvas.drawBitmap(top, 0, 0, paint);
        return result;
    }

    /** Corners rounded by radius pixels, with a white border stroke pixels wide. */
    Bitmap getRoundedBitmap(Bitmap bitmap, double radius, float stroke) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(stroke / 2, stroke / 2, bitmap.getWidth() - stroke / 2, bitmap.getHeight() - stroke / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
        return result;
    }

    private static Bitmap drawWithMatrix(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** Looks every pixel's red, green and blue up in the tables; alpha is kept. */
    private static Bitmap mapChannels(Bitmap bitmap, int[] red, int[] green, int[] blue) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), red[Color.red(p)], green[Color.green(p)], blue[Color.blue(p)]);
        }
        return fromPixels(pixels, w, h);
    }

    /**
     * Averages each pixel with its neighbours up to r away along lines of len pixels, step apart
     * within a line and lineStep apart between lines; edge pixels repeat past the ends.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int n = 2 * r + 1;
        int[] sum = new int[4];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            java.util.Arrays.fill(sum, 0);
            for (int i = -r; i <= r; i++) {
                addPixel(sum, in[base + Math.max(0, Math.min(len - 1, i)) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                addPixel(sum, in[base + Math.min(len - 1, i + r + 1) * step], 1);
                addPixel(sum, in[base + Math.max(0, i - r) * step], -1);
            }
        }
    }

    private static void addPixel(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((pixel >>> (24 - 8 * c)) & 255);
        }
    }

    private static Bitmap fromPixels(int[] pixels, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
