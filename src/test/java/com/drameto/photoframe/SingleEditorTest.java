/*
 * Robolectric tests of the single-frame editor. The draw and touch helpers here are also used by
 * FiltersTest. The first test walks through brightness, flip, adding a sticker, dragging and
 * deleting it, dragging the photo, and the render done on Next. The second checks what the tools
 * do when the photo could not be loaded.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.drameto.photoframe.sticker.EditableFrame;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

/** Job 4: the single-frame editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleEditorTest {

    /**
     * Renders the view at its current size. The view must already be laid out, because a zero
     * width or height makes createBitmap throw.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event with times and meta state of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void editsThePhotoAndRendersTheFrame() throws Exception {
        EditSingleFrameActivity editor = Screens.single(Screens.photo("photo", Color.RED, Color.BLUE));
        assertNotNull(editor.sourceBitmap);
        assertEquals(View.VISIBLE, editor.photoImage.getVisibility());

        Screens.tap(editor, R.id.llbrightness, 0);
        editor.brightnessSeekBar.setProgress(60);
        // Brightness works through a colour filter on the photo view, not by changing its bitmap.
        assertNotNull(editor.photoImage.getColorFilter());

        Screens.tap(editor, R.id.llflip, 0);
        Bitmap shown = ((BitmapDrawable) editor.photoImage.getDrawable()).getBitmap();
        // The photo is red on the left and blue on the right. After the flip, the middle row reads
        // blue 2 px from the left edge and red 3 px from the right edge.
        assertEquals(Color.BLUE, shown.getPixel(2, shown.getHeight() / 2));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() - 3, shown.getHeight() / 2));

        Screens.tap(editor, R.id.llsticker, 0);
        // Idling 100 ms lets the delayed work that places the sticker run.
        Screens.all(editor.findViewById(R.id.rv_sticker), R.id.img_display).get(0).performClick();
        Screens.idleFor(100);
        EditableFrame sticker = (EditableFrame) editor.overlayViews.get(0);
        assertEquals(editor.mainLayout, sticker.getParent());
        int w = sticker.getWidth(), h = sticker.getHeight();
        int colour = draw(sticker).getPixel(w / 2, h / 2);
        touch(sticker, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2f + 20, h / 2f + 10);
        touch(sticker, MotionEvent.ACTION_UP, w / 2f + 20, h / 2f + 10);
        // Dragging by (20, 10) moves the sticker's centre colour to the centre plus (20, 10).
        assertEquals(colour, draw(sticker).getPixel(w / 2 + 20, h / 2 + 10));
        // The delete handle sits on the sticker's top-left corner: the 96 px sticker is fitted into
        // half the view and centred, then moved by (20, 10).
        float side = 96 * Math.min(w / 2f / 96, h / 2f / 96);
        // For a 400 by 400 view, side = 96 × min(200/96, 200/96) = 200, so the handle lies at (100
        // + 20, 100 + 10) = (120, 110).
        touch(sticker, MotionEvent.ACTION_DOWN, (w - side) / 2 + 20, (h - side) / 2 + 10);
        // Deleting removes the sticker both from the editor's list and from its parent layout.
        assertTrue(editor.overlayViews.isEmpty());
        assertNull(sticker.getParent());

        // The photo dragged 60 px toward the frame's edge is cut there: the rendered picture is the
        // frame edge to edge, its corners the frame's own.
        touch(editor.photoImage, MotionEvent.ACTION_DOWN, 5, 5);
        // The move goes from (5, 5) to (-55, -55), 60 px along each axis.
        touch(editor.photoImage, MotionEvent.ACTION_MOVE, -55, -55);
        shadowOf(editor).clickMenuItem(R.id.next);
        Intent next = Screens.nextIntent(editor);
        assertEquals(EditFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Single", next.getStringExtra("Category"));
        Bitmap rendered = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        // The render has the width of the main layout.
        assertEquals(editor.mainLayout.getWidth(), rendered.getWidth());
        int frameCorner;
        // The expected corner colour is read from the frame image file itself.
        try (FileInputStream in = new FileInputStream("stubs/images/single2.png")) {
            frameCorner = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        assertEquals(frameCorner, rendered.getPixel(0, 0));
        assertEquals(frameCorner, rendered.getPixel(rendered.getWidth() - 1, rendered.getHeight() - 1));
    }

    @Test
    public void toolsAskForAPhotoWhenNoneLoaded() {
        Screens.prepare();
        // The photo path points at a file that does not exist, so no source bitmap is loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSingleFrameActivity.class)
                .putExtra("Drawable", "stubs/images/single1.png").putExtra("imageUri", "missing.png");
        EditSingleFrameActivity editor = Robolectric.buildActivity(EditSingleFrameActivity.class, intent).setup().get();
        assertNull(editor.sourceBitmap);
        Screens.tap(editor, R.id.llflip, 0);
        assertEquals("Set Image First", ShadowToast.getTextOfLatestToast());
        Screens.tap(editor, R.id.llbrightness, 0);
        // Without a photo, the brightness tap leaves the adjust panel hidden.
        assertFalse(editor.findViewById(R.id.llAdjust).isShown());
    }
}
