// Stand-in for the pixel effects library: working replacement. Each effect is computed on the
// pixels into a new bitmap; the input is left untouched.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

import java.util.Arrays;

public class ImageFilter {
    /**
     * Only four effects exist here. The real enum offers more, such as gray, blur and invert.
     */
    public enum Filter { OIL, BLOCK, SKETCH, SHARPEN }

    private static final int OIL_RADIUS = 2;
    private static final int OIL_LEVELS = 16;

    public static Bitmap applyFilter(Bitmap source, Filter filter) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        int[] count = new int[OIL_LEVELS], sums = new int[OIL_LEVELS * 3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int alpha = in[y * w + x] & 0xff000000;
                switch (filter) {
                    case BLOCK: // two tones: white above mid grey, black below
                        out[y * w + x] = alpha | (gray(in[y * w + x]) >= 128 ? 0xffffff : 0);
                        break;
                    case SKETCH: { // dark lines where the grey level changes (Sobel edges) on white
                        int gx = 0, gy = 0;
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dx = -1; dx <= 1; dx++) {
                                int g = gray(at(in, w, h, x + dx, y + dy));
                                gx += dx * (dy == 0 ? 2 : 1) * g;
                                gy += dy * (dx == 0 ? 2 : 1) * g;
                            }
                        }
                        int v = clamp(255 - (Math.abs(gx) + Math.abs(gy)) / 2);
                        out[y * w + x] = alpha | v << 16 | v << 8 | v;
                        break;
                    }
                    case SHARPEN: { // 5 x centre minus the four side neighbours, per channel
                        int c = in[y * w + x], p = alpha;
                        int[] n = {at(in, w, h, x - 1, y), at(in, w, h, x + 1, y), at(in, w, h, x, y - 1), at(in, w, h, x, y + 1)};
                        for (int shift = 0; shift <= 16; shift += 8) {
                            int v = 5 * (c >> shift & 255);
                            for (int k : n) v -= k >> shift & 255;
                            p |= clamp(v) << shift;
                        }
                        out[y * w + x] = p;
                        break;
                    }
                    default: { // OIL: mean colour of the most common grey level around the pixel
                        Arrays.fill(count, 0);
                        Arrays.fill(sums, 0);
                        for (int dy = -OIL_RADIUS; dy <= OIL_RADIUS; dy++) {
                            for (int dx = -OIL_RADIUS; dx <= OIL_RADIUS; dx++) {
                                int c = at(in, w, h, x + dx, y + dy), level = gray(c) * (OIL_LEVELS - 1) / 255;
                                count[level]++;
                                sums[level * 3] += c >> 16 & 255;
                                sums[level * 3 + 1] += c >> 8 & 255;
                                sums[level * 3 + 2] += c & 255;
                            }
                        }
                        int best = 0;
                        for (int k = 1; k < OIL_LEVELS; k++) if (count[k] > count[best]) best = k;
                        int n = count[best];
                        out[y * w + x] = alpha | sums[best * 3] / n << 16 | sums[best * 3 + 1] / n << 8 | sums[best * 3 + 2] / n;
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    // Pixel at (x, y), with coordinates clamped to the picture.
    private static int at(int[] pixels, int w, int h, int x, int y) {
        return pixels[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }

    private static int gray(int c) {
        return ((c >> 16 & 255) * 30 + (c >> 8 & 255) * 59 + (c & 255) * 11) / 100;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
