/*
 * Exercises the text editor fragment that the single-frame editor puts into fl_texteditorfragment:
 * typing, picking a background colour and a font, placing a TextStickerView on the frame,
 * reopening the editor from the sticker's edit handle to change its text, and closing without
 * changes. editorOf finds the fragment by its container, so null means the editor is closed.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.EditText;

import com.drameto.photoframe.widget.TextStickerView;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: the text editor, hosted by the single editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorTest {

    private static TextEditorFragment editorOf(EditSingleFrameActivity host) {
        return (TextEditorFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_texteditorfragment);
    }

    @Test
    public void addsAStyledTextAndEditsItThroughItsHandle() throws Exception {
        EditSingleFrameActivity host = Screens.single(Screens.photo("photo", Color.RED, Color.BLUE));
        Screens.tap(host, R.id.lltext, 0);
        assertNotNull(editorOf(host));
        ((EditText) host.findViewById(R.id.etForText)).setText("Hello");
        // The fourth background swatch, whose colour the sticker later reports as #007CF9.
        Screens.all(host.findViewById(R.id.rvnormaltbgText), R.id.imageView).get(3).performClick();
        host.findViewById(R.id.txt_backgroundCheck).performClick();
        host.findViewById(R.id.ivFont).performClick();
        Screens.all(host.findViewById(R.id.rvAssestText), R.id.tvOffline).get(1).performClick();
        host.findViewById(R.id.ivAddTextSticker).performClick();
        // Lets posted work run before the sticker is checked.
        Screens.idleFor(100);

        TextStickerView sticker = EditSingleFrameActivity.currentTextView;
        // Adding the sticker closes the editor and puts the sticker straight on the frame layout.
        assertNull(editorOf(host));
        assertEquals(host.mainLayout, sticker.getParent());
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.parseColor("#007CF9"), sticker.getBackTextColor());
        assertEquals(Color.WHITE, sticker.getTextColor());
        assertNotNull(sticker.getTypeFace());

        // The edit handle is drawn with the te drawable; tapping where it shows reopens the editor.
        Bitmap handle = BitmapFactory.decodeResource(host.getResources(), R.drawable.te);
        // The handle drawable's centre colour serves as a marker for where the handle is painted
        // in the sticker's bitmap.
        int colour = handle.getPixel(handle.getWidth() / 2, handle.getHeight() / 2);
        Bitmap shown = SingleEditorTest.draw(sticker);
        int x = -1, y = -1;
        // Scans columns left to right and stops at the first match; tapping 10 px right of that
        // column lands inside the handle, e.g. a first match at column 40 gives a tap at 50.
        for (int i = 0; i < shown.getWidth() && x < 0; i++) {
            for (int j = 0; j < shown.getHeight(); j++) {
                if (shown.getPixel(i, j) == colour) {
                    x = i + 10;
                    y = j;
                    break;
                }
            }
        }
        assertTrue(x >= 0);
        SingleEditorTest.touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        Screens.idle();
        assertNotNull(editorOf(host));
        EditText text = host.findViewById(R.id.etForText);
        assertEquals("Hello", text.getText().toString());
        text.setText("Bye");
        host.findViewById(R.id.ivAddTextSticker).performClick();
        assertEquals("Bye", sticker.getText());
        // Re-adding after an edit updates the same sticker instead of placing a second one with
        // that id.
        assertEquals(1, Screens.all(host.mainLayout, sticker.getId()).stream().filter(v -> v instanceof TextStickerView).count());
    }

    @Test
    public void closeLeavesTheFrameUnchanged() throws Exception {
        EditSingleFrameActivity host = Screens.single(Screens.photo("photo", Color.RED, Color.BLUE));
        // Closing must leave the frame with as many children as before it was opened.
        int children = host.mainLayout.getChildCount();
        Screens.tap(host, R.id.lltext, 0);
        host.findViewById(R.id.llTextClose).performClick();
        assertNull(editorOf(host));
        assertEquals(children, host.mainLayout.getChildCount());
    }
}
