/*
 * A movable text sticker view that draws multiline text in a padded, rotatable frame, with delete,
 * scale and edit icons at its corners. On each onDraw the text is split on newlines. drawLines
 * then measures the lines into textRect, derives frameRect from it using the offset and scale, and
 * draws the text; the icon rectangles are placed around that frameRect afterwards. onTouch
 * hit-tests those rectangles to choose a touch mode, and move events update offsetX, offsetY,
 * scale and rotation for the next draw. The host activity, single or dual frame, handles delete
 * and edit and records the touched sticker.
 */
package com.drameto.photoframe.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.good.night.dual.photo.frame.R;
import com.drameto.photoframe.EditDualFrameActivity;
import com.drameto.photoframe.EditSingleFrameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextStickerView extends View implements View.OnTouchListener {
    /**
     * This field is static, so each new instance's init overwrites the one radius that all
     * instances share.
     */
    private static int cornerRadius = 10;
    private TextPaint textPaint;
    private Paint borderPaint;
    private Paint backPaint;
    private Bitmap deleteIcon = null;
    private Bitmap scaleIcon= null;
    private Bitmap editIcon= null;

    /**
     * Raw text, which may contain newlines; null or empty text draws nothing.
     */
    private String text;

    //The boundary of the text
    private Rect textRect =  new Rect();
    //The boundary of the background(dynamic)
    private RectF frameRect = new RectF();

    //Source bounds of the delete icon bitmap
    private Rect deleteIconBounds = new Rect();
    //Source bounds of the scale icon bitmap
    private Rect scaleIconBounds = new Rect();
    //Source bounds of the edit icon bitmap
    private Rect editIconBounds = new Rect();
    //Drawing area of the delete icon (dynamic)
    private RectF deleteRect = new RectF();
    //Drawing area of the scale icon (dynamic)
    private RectF scaleRect = new RectF();
    //Drawing area of the edit icon (dynamic)
    private RectF editRect = new RectF();


     private Context context;
    //2 idle; 3 moving; 4 scaling and rotating; 5 delete pressed; 6 edit pressed
    private int touchMode = 2;

    /**
     * Top-left of the unpadded text block in view pixels; drag deltas move it.
     */
    public  int offsetX = 0;    // user touch translation
    public  int offsetY = 0;    // user touch translation

    private float lastX = 0;    // last touch point x
    private float lastY = 0;    // last touch point y

    /**
     * Degrees about the frame center, in the same direction as canvas.rotate.
     */
    public float rotation = 0;  // user touch rotate
    /**
     * Multiplier applied about the frame center. applyRotateScale rejects any change that would
     * make the frame narrower than 70.
     */
    public float scale = 1f;    // user touch scale


    private boolean firstMeasure = true;
    /**
     * Decides whether the border and icons are drawn; a new sticker starts selected.
     */
    private boolean selected = true;
    /**
     * Rebuilt from text on every draw.
     */
    private List<String> lines =  new ArrayList<>(2);

    /**
     * Reused by isInsideFrame so that hit tests do not allocate.
     */
    private Point touchPoint = new Point(0,0);


    public TextStickerView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        cornerRadius=(int)context.getResources().getDimension(R.dimen.onezero);
        textPaint = new TextPaint();
        borderPaint = new Paint();
        backPaint = new Paint();

        // Icons are decoded once, and their full bitmap sizes become the source rectangles for
        // drawBitmap.
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tc);
        scaleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tr);
        editIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.te);

        // source bounds of the icon bitmaps
        deleteIconBounds.set(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        scaleIconBounds.set(0, 0, scaleIcon.getWidth(), scaleIcon.getHeight());
        editIconBounds.set(0, 0, editIcon.getWidth(), editIcon.getHeight());

        // Each icon is drawn into a 60 by 60 pixel square whatever its bitmap size; drawControls
        // only moves these squares.
        deleteRect = new RectF(0, 0, 60, 60);
        scaleRect = new RectF(0, 0, 60, 60);
        editRect = new RectF(0, 0, 60, 60);

        //Setting Text Paint
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(72);
        textPaint.setAntiAlias(true);
        // This later call wins, so text is left-aligned and x in drawLines is the left edge of
        // each line.
        textPaint.setTextAlign(Paint.Align.LEFT);

        //Setting Border Paint
        borderPaint.setColor(getResources().getColor(R.color.restore));
        borderPaint.setStyle(Paint.Style.STROKE);
        //Set paint to be smooth
        borderPaint.setAntiAlias(true);
         //Set line width
        borderPaint.setStrokeWidth(2);

        //Setting background colors
        backPaint.setStyle(Paint.Style.FILL);
        // The background stays transparent until setBackTextColor sets a color.
        backPaint.setColor(Color.TRANSPARENT);

    }


    /**
     * Draws the background, the text and, when selected, the border and icons. drawTextContent
     * must run before the icons are placed, because drawLines recomputes frameRect.
     */
    private void drawControls(Canvas canvas){
        canvas.save();
        canvas.rotate(rotation,frameRect.centerX(), frameRect.centerY());
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, backPaint);
        canvas.restore();

        drawTextContent(canvas);
        // 60 >> 1 = 30, so each 60 square is centered on a frame corner: delete at top-left, scale
        // at bottom-right, edit at bottom-left.
        int halfWidth = (int)deleteRect.width() >> 1;
        deleteRect.offsetTo(frameRect.left - halfWidth, frameRect.top - halfWidth );
        scaleRect.offsetTo(frameRect.right - halfWidth, frameRect.bottom - halfWidth );
        editRect.offsetTo(frameRect.left - halfWidth, frameRect.bottom - halfWidth );

        // Only the icon centers follow the rotation, and the bitmaps are drawn upright. onTouch
        // hit-tests these positions, so they are updated even when the sticker is not selected.
        GeometryUtils.rotateRectAround(deleteRect, frameRect.centerX(), frameRect.centerY(), rotation);
        GeometryUtils.rotateRectAround(scaleRect, frameRect.centerX(), frameRect.centerY(), rotation);
        GeometryUtils.rotateRectAround(editRect, frameRect.centerX(), frameRect.centerY(), rotation);


        if (!selected) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation,frameRect.centerX(), frameRect.centerY());
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, borderPaint);
        canvas.restore();
        canvas.drawBitmap(deleteIcon, deleteIconBounds, deleteRect,null);
        canvas.drawBitmap(scaleIcon, scaleIconBounds,scaleRect, null);
        canvas.drawBitmap(editIcon, editIconBounds, editRect, null);
        if(context == null || !(context instanceof EditDualFrameActivity)){
            ((EditSingleFrameActivity)context).deselectOverlay();
        }else {
            ((EditDualFrameActivity)context).deselectSticker();
        }

    }


    private void drawTextContent(Canvas canvas) {
        drawLines(canvas,offsetX,offsetY, scale, rotation);
    }


    //Judging whether the touch point is in the selection frame
    private boolean isInsideFrame(float sx, float sy) {
        touchPoint.set((int)sx,(int)sy);
        //Restore rotated coordinates
        GeometryUtils.rotatePoint(touchPoint, frameRect.centerX(), frameRect.centerY(), -rotation);
        // frameRect is stored unrotated, so the point is rotated back before the containment test;
        // both coordinates are truncated to int.
        return frameRect.contains(touchPoint.x,touchPoint.y);
    }


    /**
     * Asks the host to remove this sticker, using the dual frame activity when the context is one
     * and the single frame activity otherwise.
     */
    public void onDelete() {
        if(context == null || !(context instanceof EditDualFrameActivity)){
            ((EditSingleFrameActivity)context).removeTextView();

        }else {
            ((EditDualFrameActivity)context).removeTextSticker();
        }
    }
    /**
     * Treats the drag (fvx1, fvy1) as moving the scale icon's center relative to the frame center.
     * The ratio of the two distances sets the scale change, and the angle between the two vectors
     * sets the rotation change.
     */
    public void applyRotateScale(float fvx1, float fvy1) {
        float rx = frameRect.centerX();
        float ry = frameRect.centerY();

        // scale icon center x (dynamic)
        float mx = scaleRect.centerX();
        // scale icon center y (dynamic)
        float my = scaleRect.centerY();

        // vector of mx,my relative to rx,ry
        float mfvx0 = mx - rx;
        float mfvy0 = my - ry;

        // vector of (mx,my) relative to rx,ry after the move
        float mfvx1 = mfvx0 + fvx1;
        float mfvy1 = mfvy0 + fvy1;
        // vector length before the move
        float mdist0 = (float) Math.sqrt(mfvx0 * mfvx0 + mfvy0 * mfvy0);
        // vector length after the move
        float mdist1 = (float) Math.sqrt(mfvx1 * mfvx1 + mfvy1 * mfvy1);

        // Example: an icon center at (100,0) from the frame center, dragged by (50,0), gives
        // 150/100, so scale grows by 1.5.
        float msx = mdist1 / mdist0;

        scale *= msx;
        // If the frame would end up under 70 pixels wide, the scale change is undone and rotation
        // is skipped.
        if (frameRect.width() * msx < 70) {
            scale /= msx;
            return;
        }


        float mfrv = mfvx0 * mfvx1 + mfvy0 * mfvy1;
        float mx_cos = mfrv / (mdist0 * mdist1);
        // Float rounding can push the cosine just outside [-1,1], where acos returns NaN, so such
        // steps are dropped.
        if (mx_cos > 1 || mx_cos < -1) {
            return;
        }

        // The sign of the cross product picks the direction. For example, (100,0) dragged by
        // (0,100) gives a cosine of about 0.707, an angle of 45 degrees and a positive cross
        // product, so rotation grows by 45.
        float mx_rotation = (mfvx0 * mfvy1 - mfvx1 * mfvy0 > 0.0f ? 1 : -1) * (float) Math.toDegrees(Math.acos(mx_cos));

        rotation += mx_rotation;
    }


    /**
     * Measures the lines into textRect, derives frameRect, then draws the text under the same
     * scale and rotation. frameRect stays set afterwards for icon placement and hit testing.
     */
    public void drawLines(Canvas canvas, int offsetX, int offsetY, float scale, float rotation) {
        if (ListUtils.isEmpty(lines)) {
            return;
        }

        textRect.set(0, 0, 0, 0);      // reset to empty at first

        Rect textBounds = new Rect();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();  // 获取字体尺寸描述
        // Full line height from the font metrics; top is negative, so its absolute value is used.
        int defaultHeight = Math.abs(fm.top) + Math.abs(fm.bottom);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            textPaint.getTextBounds(line, 0, line.length(), textBounds);
            // A blank line measures zero height but still takes up one line of space.
            if (textBounds.height() <= 0) {   // empty line
                textBounds.set(0, 0, 0, defaultHeight);
            }

            // Stacks the lines: widths 200 and 300 with a default height of 60 give a textRect 300
            // wide and 120 tall.
            GeometryUtils.fitRectToBounds(textRect, textBounds, 0, defaultHeight);

        }
        textRect.offset(offsetX, offsetY);
        // Adds 27 pixels of padding on every side of the text.
        frameRect.set(
                textRect.left - 27,
                textRect.top - 27,
                textRect.right + 27,
                textRect.bottom + 27
        );

        GeometryUtils.scaleRectFromCenter(frameRect, scale);

        canvas.save();

        canvas.scale(scale, scale, frameRect.centerX(), frameRect.centerY());
        canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY());

        // The first baseline sits half a line plus the padding below offsetY, and each later line
        // steps down by defaultHeight.
        int offset = (defaultHeight >> 1) + 27;
        int x = offsetX;
        int y = offsetY + offset;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            canvas.drawText(line, x, y, textPaint);
            y += defaultHeight;
        }
        canvas.restore();
    }

    /**
     * Sends a synthetic cancel (action 3 is MotionEvent.ACTION_CANCEL) at (0,0) to the given
     * child, so it drops any touch in progress.
     */
    public void cancelTouch(View child) {
        long now = SystemClock.uptimeMillis();
        final MotionEvent cancel = MotionEvent.obtain(now, now + 100, 3, 0, 0, 0);
        child.dispatchTouchEvent(cancel);
    }

    // 分割行
    protected void splitLines() {

        // Empty text returns before the clear, which leaves the previous lines in place.
        if(TextUtils.isEmpty(text)){
            return;
        }
        lines.clear();


        // String.split drops trailing empty strings: "a\n\nb" gives three lines with a blank
        // middle one, while "a\n" gives one line.
        String[] textArr = text.split("\n");
        Collections.addAll(lines, textArr);

    }

    /**
     * Places the text a quarter of the measured width and height in from the top-left, and clears
     * the transforms and lines. It needs the measured size, so onMeasure calls it after
     * super.onMeasure.
     */
    public void reset(){
        offsetX = (int)(getMeasuredWidth()/4);
        offsetY = (int)(getMeasuredHeight()/4);
        rotation = 0;
        scale = 1F;
        lines.clear();
    }
    public int getBackTextColor(){
        return backPaint != null?backPaint.getColor(): Color.TRANSPARENT;
    }
    public String getText(){
        return this.text;
    }
    public int getTextColor(){
        return textPaint !=null ? textPaint.getColor():Color.WHITE;
    }

    public Typeface getTypeFace(){
        return textPaint.getTypeface();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is re-split on every draw, so setText only needs to invalidate.
        if(TextUtils.isEmpty(text)){
            return;
        }
        splitLines();
        drawControls(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure resets, so later layout passes keep the user's position.
        if(firstMeasure){
            firstMeasure = false;
            reset();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // v is cast to TextStickerView, raised to the front and recorded in the host activity's
        // static field while selected.
        if(selected){
            v.bringToFront();
            if(context == null || !(context instanceof EditDualFrameActivity)){
                EditSingleFrameActivity.currentTextView = (TextStickerView)v;
            }else {
                EditDualFrameActivity.currentTextSticker = (TextStickerView)v;
            }
        }
        // The plain View handling supplies the return value for any action not claimed below.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:{

                // Icons are tested before the frame, so a corner icon wins where it overlaps the
                // frame edge.
                if(deleteRect.contains(x,y)){
                    selected = true;
                    touchMode = 5;

                }else if(editRect.contains(x,y)){
                    selected = true;
                    touchMode = 6;

                } else if (scaleRect.contains(x, y)) {
                    selected = true;
                    touchMode = 4;

                    // Scale deltas start from the icon center, so the first move measures the
                    // finger's offset from it; later moves use the previous touch point.
                    lastX = scaleRect.centerX();
                    lastY = scaleRect.centerY();
                    handled = true;
                } else if (isInsideFrame(x, y)) {
                    selected = true;
                    touchMode = 3;

                    lastX = x;
                    lastY = y;
                    handled = true;
                } else {
                    // A touch outside the icons and frame deselects the sticker and redraws it
                    // without the border and icons.
                    selected = false;
                    invalidate();
                }
                // Delete and edit act at once on the down event and return to idle, so move
                // handling never applies to them.
                if(touchMode == 5){
                    touchMode = 2;

                    onDelete();
                    invalidate();

                }else if(touchMode == 6){

                    if(context instanceof EditDualFrameActivity){
                        ((EditDualFrameActivity)context).editTextSticker();
                    }else if(context instanceof EditSingleFrameActivity){
                        ((EditSingleFrameActivity)context).editSelectedText();
                    }
                    touchMode = 2;
                    selected = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger always leaves the sticker selected and idle.
                touchMode = 2;
                selected = true;
                handled = false;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 3) {
                    float differX = x - lastX;
                    float differY = y - lastY;
                    // Float deltas are added to int offsets, so the compound assignment truncates
                    // each step.
                    offsetX += differX;
                    offsetY += differY;
                } else if (touchMode == 4) {
                    float x1 = x - lastX;
                    float y1 = y - lastY;
                    applyRotateScale(x1, y1);
                } else {
                    // In idle mode, moves are consumed without a redraw.
                    return true;
                }
                invalidate();
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel hides the border and icons.
                selected = false;
                invalidate();
                handled = false;
                break;
            }
        }

        return handled;
    }

    public void setBackTextColor(int color){
        // This color fills the rounded frame behind the text.
        backPaint.setColor(color);
        invalidate();
    }

    public void setItalicValue(boolean on){

        // Rebuilds the typeface from the current one, with italic or normal style.
        textPaint.setTypeface(Typeface.create(
                on ?textPaint.getTypeface(): textPaint.getTypeface(),
                on ? Typeface.ITALIC: Typeface.NORMAL)
        );
        invalidate();
    }
    public void setText(String text){
        this.text = text;
        invalidate();
    }
    public void setTextColor(int color){
        textPaint.setColor(color);
        invalidate();
    }
    public void setTypefaceN(Typeface typefaceN) {
        // Replaces the typeface used to measure and draw the text, and the frame size follows on
        // the next draw.
        this.textPaint.setTypeface(typefaceN);
        invalidate();
    }
    public void setUnderline(boolean on){
        textPaint.setUnderlineText(on);
        invalidate();
    }
    public void setoutline(boolean on){
        if (on) {
            // Stroke style draws glyph outlines 2 pixels wide; fill style restores solid glyphs.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(2);

        } else {
            textPaint.setColor(textPaint.getColor());
            textPaint.setStyle(Paint.Style.FILL);

        }
        invalidate();
    }
}
