/*
 * Robolectric tests of the dual-frame editor, run with native graphics so the rendered bitmaps
 * have real pixels. They use the shared Screens helpers to open the editor, pick photos and tap
 * views. They check that the slot buttons follow the frame's dir code, that each slot's photo
 * appears in its own area of the rendered output, and that the brightness and contrast sliders
 * keep separate values for each photo.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Job 5: the dual-frame editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualEditorTest {

    /**
     * Returns the visible slot buttons in a fixed order, photo 1's five before photo 2's, so
     * assertions can compare them with List.of in that order.
     */
    private static List<ImageView> shownButtons(EditDualFrameActivity editor) {
        List<ImageView> shown = new ArrayList<>();
        for (ImageView button : new ImageView[]{editor.adImage1, editor.adTopImage1, editor.adBottomImage1, editor.adLeftImage1,
                editor.adRightImage1, editor.adImage2, editor.adTopImage2, editor.adBottomImage2, editor.adLeftImage2, editor.adRightImage2}) {
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button);
            }
        }
        return shown;
    }

    /**
     * Samples every second pixel in each direction, a quarter of them. That is enough for the
     * single-colour photos used here, but it can miss a colour found only on odd rows or columns.
     */
    private static boolean contains(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the editor through Screens.dual(3), fills slot 1 from its top button with a red photo
     * and slot 2 from its bottom button with a green one, then idles so loading finishes before
     * the tests read bitmaps.
     */
    private static EditDualFrameActivity withBothPhotos() throws Exception {
        EditDualFrameActivity editor = Screens.dual(3);
        editor.adTopImage1.performClick();
        Screens.pick(editor, Screens.photo("one", Color.RED, Color.RED));
        editor.adBottomImage2.performClick();
        Screens.pick(editor, Screens.photo("two", Color.GREEN, Color.GREEN));
        Screens.idleFor(100);
        return editor;
    }

    @Test
    public void takesAPhotoIntoEachSlotAndRendersBoth() throws Exception {
        EditDualFrameActivity editor = withBothPhotos();
        assertEquals("dual", EditDualFrameActivity.currentCategory);
        assertNotNull(editor.photo1Bitmap);
        assertNotNull(editor.photo2Bitmap);
        // Once both slots hold a photo, no slot button stays visible.
        assertTrue(shownButtons(editor).isEmpty());
        Screens.tap(editor, R.id.lltext, 0);
        ((EditText) editor.findViewById(R.id.etForText)).setText("Hi");
        editor.findViewById(R.id.ivAddTextSticker).performClick();
        assertEquals(editor.frameContainer, EditDualFrameActivity.currentTextSticker.getParent());
        assertEquals("Hi", EditDualFrameActivity.currentTextSticker.getText());
        // Photo 2, below, dragged 60 px toward photo 1 stays inside its own window.
        SingleEditorTest.touch(editor.photo2View, MotionEvent.ACTION_DOWN, 5, 65);
        SingleEditorTest.touch(editor.photo2View, MotionEvent.ACTION_MOVE, 5, 5);
        // Next must render the frame, store it in the application under "FrameFinal" and start
        // EditFrameActivity with category "Dual".
        shadowOf(editor).clickMenuItem(R.id.next);
        Intent next = Screens.nextIntent(editor);
        assertEquals(EditFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dual", next.getStringExtra("Category"));
        Bitmap rendered = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        assertTrue(contains(rendered, Color.RED));
        assertTrue(contains(rendered, Color.GREEN));
        // Green must be absent from the top half, which shows photo 2 stayed in the lower slot
        // despite the upward drag.
        assertFalse(contains(Bitmap.createBitmap(rendered, 0, 0, rendered.getWidth(), rendered.getHeight() / 2), Color.GREEN));
    }

    @Test
    public void slotButtonsFollowTheDirCode() {
        Screens.prepare();
        // The dir code "tb" should show only photo 1's top button and photo 2's bottom button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDualFrameActivity.class)
                .putExtra("Drawable", "stubs/images/dual_tb.png").putExtra("dir", "tb");
        EditDualFrameActivity editor = Robolectric.buildActivity(EditDualFrameActivity.class, intent).setup().get();
        Screens.idle();
        assertEquals(List.of(editor.adTopImage1, editor.adBottomImage2), shownButtons(editor));

        // A frame chosen from the list shows its own slots: the oldest-but-one frame is "lr".
        Screens.tap(editor, R.id.llframe, 0);
        Screens.tap(Screens.all(editor.findViewById(R.id.mRecycleview), R.id.img_display).get(2));
        assertEquals(List.of(editor.adLeftImage1, editor.adRightImage2), shownButtons(editor));

        // With an unknown dir code no slot buttons show, yet the progress bar must still end up
        // hidden.
        intent.putExtra("dir", "zz");
        editor = Robolectric.buildActivity(EditDualFrameActivity.class, intent).setup().get();
        Screens.idle();
        assertTrue(shownButtons(editor).isEmpty());
        assertEquals(View.GONE, editor.progressBar.getVisibility());
    }

    @Test
    public void slidersKeepEachPhotosOwnValues() throws Exception {
        EditDualFrameActivity editor = withBothPhotos();
        // Touching a photo selects it, and the sliders then show and change that photo's own
        // stored values.
        SingleEditorTest.touch(editor.photo1View, MotionEvent.ACTION_DOWN, 5, 5);
        editor.brightnessSeekBar.setProgress(30);
        editor.contrastSeekBar.setProgress(10);
        SingleEditorTest.touch(editor.photo2View, MotionEvent.ACTION_DOWN, 5, 5);
        editor.brightnessSeekBar.setProgress(70);
        // Photo 2 never had its contrast set, so selecting it moves the contrast bar to 0 rather
        // than keeping photo 1's 10.
        assertEquals(0, editor.contrastSeekBar.getProgress());
        SingleEditorTest.touch(editor.photo1View, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(30, editor.brightnessSeekBar.getProgress());
        assertEquals(10, editor.contrastSeekBar.getProgress());
        // Photo 1 keeps its colour filter after photo 2 is edited, and photo 2's brightness is
        // held in its own field.
        assertNotNull(editor.photo1View.getColorFilter());
        assertEquals(70, editor.brightnessProgressPhoto2);
    }
}
