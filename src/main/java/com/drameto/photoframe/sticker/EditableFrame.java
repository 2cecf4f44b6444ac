/*
 * Draws one bitmap that can be moved and scaled, and turns touch gestures into changes to a single
 * Matrix. place() fits the bitmap once the view has a size, and both onDraw and onTouchEvent call
 * it first, so the screen corners are fresh before drawing or hit testing. A down event picks a
 * gesture: delete, scale or move. Move events then change the matrix according to that gesture,
 * and any other action ends it. setOperationListener must be called before touches reach the
 * bitmap or the delete handle, because listener is used without a null check.
 */
package com.drameto.photoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.good.night.dual.photo.frame.R;

/**
 * A sticker filling its parent: the bitmap is drawn through a matrix, moved by dragging it and
 * scaled by dragging the corner handle. In edit mode a border, a delete handle (top left) and a
 * scale handle (bottom right) are drawn.
 */
public class EditableFrame extends View {

    public interface EditableViewListener {
        void onDelete();

        void onEdit(EditableFrame frame);

        void onBringToFront(EditableFrame frame);
    }

    /**
     * Gesture state, chosen on ACTION_DOWN and reset to NONE on any action other than down or
     * move.
     */
    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    /**
     * Decoded once in the constructor. Half of each icon's larger side sets the radius of the
     * circular hit area around the corner it is drawn on.
     */
    private final Bitmap deleteIcon, scaleIcon;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // Bitmap corners on screen: top left, top right, bottom right, bottom left.
    private final float[] corners = new float[8];
    /**
     * While null, onDraw draws nothing and onTouchEvent returns false, so touches pass through.
     */
    private Bitmap bitmap;
    private EditableViewListener listener;
    /**
     * placed stays false until a draw or touch happens with a laid-out width. setBitmap clears it,
     * so a new bitmap is fitted again and earlier moves and scales are dropped.
     */
    private boolean inEdit, placed;
    private int mode = NONE;
    /**
     * Touch point of the previous handled event, so each move applies only the change since then.
     */
    private float lastX, lastY;

    public EditableFrame(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tc);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tr);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp border converted to pixels by the screen density, e.g. 4 px at density 2.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(EditableViewListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Must run before drawing, since the matrix may have changed after the corners were last
        // mapped.
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            // Joins each corner to the next one, with % 8 wrapping from bottom left back to top
            // left, so the four lines close the box.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            // The icon's top-left is shifted by half its size, so the icon is centred on the
            // corner.
            canvas.drawBitmap(deleteIcon, corners[0] - deleteIcon.getWidth() / 2f, corners[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(scaleIcon, corners[4] - scaleIcon.getWidth() / 2f, corners[5] - scaleIcon.getHeight() / 2f, null);
        }
    }

    /** Fits the bitmap into half the view, centred, once; then finds its corners on screen. */
    private void place() {
        // getWidth() > 0 waits for layout, since a fit against a zero size is useless. Example: a
        // 400x200 bitmap in a 1000x800 view gets scale min(500/400, 400/200) = 1.25, so it is
        // 500x250, moved by (250, 275).
        if (!placed && getWidth() > 0) {
            float scale = Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        // Index pairs 0 and 4 are top left and bottom right, which the border, the handles and the
        // scale centre all rely on.
        matrix.mapPoints(corners, new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        place();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested before the scale handle, so where the two overlap,
                // delete wins. Neither handle reacts outside edit mode.
                if (inEdit && onHandle(x, y, 0, deleteIcon)) {
                    listener.onDelete();
                    return true;
                }
                if (inEdit && onHandle(x, y, 4, scaleIcon)) {
                    mode = SCALE;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    listener.onEdit(this);
                    listener.onBringToFront(this);
                    bringToFront();
                } else {
                    // Declining the down event lets views behind this one receive the gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Adds only the finger's movement since the last event, so the bitmap follows
                    // the finger without jumping.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scales about the bitmap centre by how much farther from it the finger is.
                    float cx = (corners[0] + corners[4]) / 2, cy = (corners[1] + corners[5]) / 2;
                    float before = (float) Math.hypot(lastX - cx, lastY - cy);
                    // Guards against dividing by zero when the last point sat exactly on the
                    // centre. Example: moving from 100 px to 150 px away from the centre gives a
                    // factor of 1.5.
                    if (before > 0) {
                        float factor = (float) Math.hypot(x - cx, y - cy) / before;
                        matrix.postScale(factor, factor, cx, cy);
                    }
                }
                invalidate();
                break;
            // Up, cancel and pointer actions all end the gesture, so later moves change nothing
            // until the next down.
            default:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * True inside a circle on the given corner whose radius is half the icon's larger side, e.g.
     * 48 px for a 96x64 icon.
     */
    private boolean onHandle(float x, float y, int corner, Bitmap icon) {
        return Math.hypot(x - corners[corner], y - corners[corner + 1]) <= Math.max(icon.getWidth(), icon.getHeight()) / 2f;
    }

    /**
     * Maps the touch back into bitmap coordinates, so the test holds however the bitmap is moved
     * or scaled. Example: with scale 1.25 and offset (250, 275), a touch at (500, 400) maps to
     * (200, 100), which is inside a 400x200 bitmap.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
