/*
 * Custom view that draws a base bitmap through imageMatrix and draws an effect bitmap over it at
 * the chosen opacity. A two-finger pinch rescales imageMatrix about the view centre, keeps the
 * scale between scaleLimit and 4, limits the translation, and redraws the effect into bufferBitmap
 * on each step. setImage points the base, effect and buffer at one bitmap and resets the matrix,
 * while setEffectedImage replaces only the overlay. setAvailability controls touch handling and
 * whether the overlay is drawn. onSizeChanged must have run before a pinch is handled, because the
 * scaling code reads sizeBitmap's dimensions.
 */
package com.drameto.photoframe.filters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImgView extends View {
    /**
     * Translation read back from imageMatrix after each pinch step; onSizeChanged starts it at the
     * view centre.
     */
    float translateX;
    float translateY;
    Context context;
    private int opacity = 255;
    public Paint bitmapPaint = new Paint(1);
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    private Bitmap imageBitmap;
    private Bitmap effectBitmap;
    private boolean enabled = true;
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * Smallest scale a pinch may leave; the largest is fixed at 4.
     */
    float scaleLimit = 1.0f;
    /**
     * Set to 2 when a second pointer lands more than 30 px from the first, and reset to 0 when a
     * pointer lifts; only mode 2 scales.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1.0f;
    private float[] matrixValues = new float[9];
    float matrixScaleX = 0.0f;
    float matrixScaleY = 0.0f;
    /**
     * Set to 1 after a pinch step has been applied; an up event redraws only when it is set.
     */
    private int dragState = 0;
    private boolean showEffect = false;
    public Paint strokePaint;
    public Paint bufferPaint;
    private Bitmap sizeBitmap;
    public Paint labelPaint;

    public ImgView(Context context) {
        super(context);
        this.context = context;
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(-16711936);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
        this.strokePaint.setStrokeWidth(100.0f);
        this.bufferPaint = new Paint(4);
        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(Color.parseColor("#00c8ff"));
        this.labelPaint.setStyle(Paint.Style.STROKE);
        this.labelPaint.setStrokeJoin(Paint.Join.MITER);
        this.labelPaint.setStrokeWidth(1.0f);
        this.labelPaint.setTextSize(40.0f);
    }

    public ImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setShadowLayer(50.0f, 0.0f, 0.0f, -16711936);
        this.strokePaint.setStrokeWidth(0.0f);
        this.bufferPaint = new Paint(4);
        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(Color.parseColor("#00c8ff"));
        this.labelPaint.setStyle(Paint.Style.STROKE);
        this.labelPaint.setStrokeJoin(Paint.Join.MITER);
        this.labelPaint.setStrokeWidth(1.0f);
        this.labelPaint.setTextSize(40.0f);
        setLayerType(2, null);
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    private void midPointOf(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    public int getOpacity() {
        return this.opacity;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opacity applies only to the overlay paint; the base bitmap is drawn with no paint and
        // stays opaque.
        this.bitmapPaint.setAlpha(this.opacity);
        if (this.imageBitmap != null) {
            canvas.drawBitmap(this.imageBitmap, this.imageMatrix, null);
        }
        if (!this.enabled) {
            return;
        }
        // While showEffect is false, which is its initial value, the overlay is drawn through the
        // same matrix as the base.
        if (this.showEffect) {
            if (this.bufferBitmap != null) {
                canvas.drawBitmap(this.bufferBitmap, 0.0f, 0.0f, this.bitmapPaint);
            }
        } else if (this.effectBitmap != null) {
            canvas.drawBitmap(this.effectBitmap, this.imageMatrix, this.bitmapPaint);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // sizeBitmap is only read for its width and height; the buffer uses the same size, so it
        // can be drawn at 0,0 over the whole view.
        this.sizeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        this.bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        this.bufferCanvas = new Canvas(this.bufferBitmap);
        this.translateX = (float) (this.sizeBitmap.getWidth() / 2);
        this.translateY = (float) (this.sizeBitmap.getHeight() / 2);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return true;
        }
        // The masked action codes follow MotionEvent: 0 down, 1 up, 2 move, 5 second pointer down,
        // 6 pointer up.
        switch (event.getAction() & 255) {
            case 0:
                this.dragState = 0;
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(event.getX(), event.getY());
                this.strokePaint.setAlpha(255);
                break;
            case 1:
                if (this.dragState == 0) {
                    break;
                }
                // With no break here, an up event after a pinch goes on into the move handling
                // below.
                invalidate();
            case 2:
                if (this.touchMode == 2) {
                    float newDistance = spacing(event);
                    // The scale is measured against the distance at the moment the second finger
                    // landed; for example, 200 px growing to 300 px applies 1.5 to the saved
                    // matrix.
                    float mScale = newDistance / this.startDistance;
                    if (newDistance > 30.0f) {
                        this.imageMatrix.set(this.savedMatrix);
                        this.imageMatrix.postScale(mScale, mScale, (float) (this.sizeBitmap.getWidth() / 2), (float) (this.sizeBitmap.getHeight() / 2));
                        float[] curMatrixValues = new float[9];
                        this.imageMatrix.getValues(curMatrixValues);
                        float curScaleX = curMatrixValues[0];
                        float curScaleY = curMatrixValues[4];
                        // Snap back to the minimum scale or to the 4x maximum when out of range
                        float limit = curScaleX <= this.scaleLimit ? this.scaleLimit : 4.0f;
                        // Example: a current scale of 5 gets a further factor of 4/5 and ends at
                        // 4; a scale at or below scaleLimit is pushed back up to scaleLimit.
                        if (curScaleX <= this.scaleLimit || curScaleX >= 4.0f) {
                            this.imageMatrix.postScale(limit / curScaleX, limit / curScaleY, (float) (this.sizeBitmap.getWidth() / 2), (float) (this.sizeBitmap.getHeight() / 2));
                        }
                    } else {
                        break;
                    }
                    this.imageMatrix.getValues(this.matrixValues);
                    this.translateX = this.matrixValues[2];
                    this.translateY = this.matrixValues[5];
                    this.matrixScaleX = this.matrixValues[0];
                    this.matrixScaleY = this.matrixValues[4];
                    float dx = event.getX() - this.startPoint.x;
                    float dy = event.getY() - this.startPoint.y;
                    // Magnitude of the matrix scale; for example, at scale 2 on a 1000 px wide
                    // view, maxDx is 1000 - 2000 = -1000, so the left edge cannot move past -1000
                    // and the right edge stays at or beyond the view's right side.
                    float maxOffset = (float) Math.sqrt((double) ((this.matrixValues[0] * this.matrixValues[0]) + (this.matrixValues[3] * this.matrixValues[3])));
                    // Keep the translated image within the view bounds
                    float maxDx = ((float) this.sizeBitmap.getWidth()) - (((float) this.sizeBitmap.getWidth()) * maxOffset);
                    float maxDy = ((float) this.sizeBitmap.getHeight()) - (((float) this.sizeBitmap.getHeight()) * maxOffset);
                    if (this.translateX + dx < maxDx) {
                        dx = maxDx - this.translateX;
                    }
                    float min = 0.0f - this.translateX;
                    float f = this.matrixScaleX;
                    // A second limit keeps translateX + dx at or below -matrixScaleX on the left
                    // side; the same two limits are applied to y below.
                    if (this.translateX + dx + f > 0.0f) {
                        dx = min - f;
                    }
                    if (this.translateY + dy < maxDy) {
                        dy = maxDy - this.translateY;
                    }
                    float min2 = 0.0f - this.translateY;
                    float f2 = this.matrixScaleY;
                    if (this.translateY + dy + f2 > 0.0f) {
                        dy = min2 - f2;
                    }
                    this.imageMatrix.postTranslate(dx, dy);
                    if (this.effectBitmap != null) {
                        // Each pinch step redraws the transformed overlay into the buffer, which
                        // onDraw shows only while showEffect is set.
                        this.bufferCanvas.drawBitmap(this.effectBitmap, this.imageMatrix, this.bufferPaint);
                    }
                    this.dragState = 1;
                }
                break;
            case 5:
                this.startDistance = spacing(event);
                if (this.startDistance > 30.0f) {
                    this.savedMatrix.set(this.imageMatrix);
                    midPointOf(this.midPoint, event);
                    this.touchMode = 2;
                }
                return true;
            case 6:
                this.touchMode = 0;
                return true;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    public void setAvailability(boolean isEnabled) {
        this.enabled = isEnabled;
        invalidate();
    }

    public void setEffectedImage(Bitmap bmp) {
        this.effectBitmap = bmp;
        invalidate();
    }

    /**
     * All three references point to the same bitmap, and the identity matrix puts it at the view's
     * origin at its own size.
     */
    public void setImage(Bitmap bmp) {
        this.effectBitmap = bmp;
        this.bufferBitmap = bmp;
        this.imageBitmap = bmp;
        this.imageMatrix.reset();
        invalidate();
    }

    public void setOpacity(int alpha) {
        this.opacity = alpha;
        invalidate();
    }
}
