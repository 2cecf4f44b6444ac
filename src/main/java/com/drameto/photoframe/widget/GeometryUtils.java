/*
 * Static geometry helpers that change their arguments in place: they rotate a point or a
 * rectangle's position about a pivot by degrees, grow a bounding rectangle to stack another below
 * it, and scale a rectangle about its center.
 */
package com.drameto.photoframe.widget;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryUtils {

    public static void rotatePoint(Point point, float px, float py, float arc) {
        float cosb = (float) Math.cos(Math.toRadians(arc));
        float sinb = (float) Math.sin(Math.toRadians(arc));
        // Rotates about (px, py) and truncates to int, so (10,0) rotated about the origin by 90
        // gives (0,10).
        int x = (int) (px + (point.x - px) * cosb - (point.y - py) * sinb);
        int y = (int) (py + (point.y - py) * cosb + (point.x - px) * sinb);
        point.set(x, y);
    }

    public static void fitRectToBounds(Rect contentBounds, Rect childBounds, int tb, int defaultHeight) {
        if (contentBounds == null || childBounds == null) {
            return;
        }

        int left = contentBounds.left;
        int top = contentBounds.top;
        int right = contentBounds.right;
        int bottom = contentBounds.bottom;

        // Width only ever grows, to the widest child. Bottom grows by tb plus the child height,
        // with defaultHeight as the minimum.
        if (contentBounds.width() <= childBounds.width()) {
            right = left + childBounds.width();
        }

        bottom += tb + Math.max(childBounds.height(), defaultHeight);

        contentBounds.set(left, top, right, bottom);
    }

    public static void scaleRectFromCenter(RectF rect, float scale) {
        float w = rect.width();
        float h = rect.height();
        // Each side moves by half the size change, which keeps the center fixed: width 100 at
        // scale 1.5 moves each side out by 25.
        float x = (w * scale - w) / 2;
        float y = (h * scale - h) / 2;

        rect.left -= x;
        rect.top -= y;
        rect.right += x;
        rect.bottom += y;
    }

    public static void rotateRectAround(RectF rect, float px, float py, float arc) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float sinb = (float)Math.sin(Math.toRadians(arc));
        float cosb = (float)Math.cos(Math.toRadians(arc));
        float newX = px + (cx - px) * cosb - (cy - py) * sinb;
        float newY = py + (cy - py) * cosb + (cx - px) * sinb;
        // Only the center moves. The rectangle is offset, not rotated, so its width and height
        // stay the same.
        float tx = newX - cx;
        float ty = newY - cy;
        rect.offset(tx, ty);
    }
}
