/*
 * Robolectric tests of the filter screen, opened from the edit-frame screen. Helpers reach the
 * screen and pick a filter by clicking the view whose id is listed in FilterPalette.filterIds.
 * They also build two-finger touch events for the preview. The tests check how a pinch behaves on
 * the preview and the starting opacity of several filters. They check the result handed back to
 * the caller through "FrameFinal" and the confirmation shown when back is pressed after a change.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.drameto.photoframe.filters.FilterPalette;
import com.drameto.photoframe.filters.Filters_Act;
import com.drameto.photoframe.filters.ImgView;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the filter screen, opened from the edit-frame screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

    /**
     * Builds the edit-frame screen, taps Filter, then starts whatever activity that tap launched,
     * asserting it is Filters_Act.
     */
    private static Filters_Act filters() throws Exception {
        EditFrameActivity screen = Screens.editFrame();
        Screens.tap(screen, R.id.llfilter, 0);
        return Screens.follow(screen, Filters_Act.class);
    }

    /**
     * The index selects a filter by its position in a fresh FilterPalette's id array. Idling runs
     * any work the click posted.
     */
    private static void choose(Filters_Act screen, int index) {
        screen.findViewById(new FilterPalette().filterIds[index]).performClick();
        Screens.idle();
    }

    /** A two-finger event; both fingers lie on the line y = 300. */
    private static void pinch(View view, int action, float x0, float x1) {
        // The obtain call passes pointer count 2, meta and button state 0, x and y precision 1,
        // and 0 for device, edge flags, source and flags. The pointer ids 0 and 1 let the view
        // track each finger.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 300;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aPinchHoldsStillWhileTheFingersAreClose() throws Exception {
        View preview = filters().findViewById(R.id.Filters_imageV);
        SingleEditorTest.touch(preview, MotionEvent.ACTION_DOWN, 200, 300);
        // The pointer index 1 is shifted into the action bits, so this event brings down the
        // second finger at x = 240.
        pinch(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 240);
        // The fingers are now 50 px apart (190 and 240). This picture is the reference for the
        // later check.
        pinch(preview, MotionEvent.ACTION_MOVE, 190, 240);
        Bitmap zoomed = SingleEditorTest.draw(preview);
        // Fingers 25 px apart: the moves are skipped, and the picture stays.
        pinch(preview, MotionEvent.ACTION_MOVE, 190, 215);
        pinch(preview, MotionEvent.ACTION_MOVE, 190, 215);
        // sameAs compares the two bitmaps pixel by pixel.
        assertTrue(zoomed.sameAs(SingleEditorTest.draw(preview)));
    }

    @Test
    public void aPinchWithNoFrameLeavesTheScreenUp() {
        Screens.prepare();
        // The screen is started alone, with nothing stored under "FrameFinal" by this test.
        Filters_Act screen = Robolectric.buildActivity(Filters_Act.class).setup().get();
        View preview = screen.findViewById(R.id.Filters_imageV);
        SingleEditorTest.touch(preview, MotionEvent.ACTION_DOWN, 100, 300);
        pinch(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        pinch(preview, MotionEvent.ACTION_MOVE, 100, 250);
        // Instead of scaling, the pinch shows the image-not-found toast.
        assertEquals(screen.getString(R.string.image_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenFilterIsConfirmedBackToTheFrame() throws Exception {
        Filters_Act screen = filters();
        for (int id : new FilterPalette().filterIds) {
            // Every filter button has a bitmap background, which holds its preview.
            assertTrue(screen.findViewById(id).getBackground() instanceof BitmapDrawable);
        }
        Bitmap frame = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        choose(screen, 5);
        // Filter 5 starts its slider at 50, and 50 of 100 of 255 gives 127.5, held as 127.
        assertEquals(127, ((ImgView) screen.findViewById(R.id.Filters_imageV)).getOpacity());
        screen.findViewById(R.id.Filters_True_Btn).performClick();
        Screens.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Bitmap filtered = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        assertFalse(frame.sameAs(filtered));
    }

    @Test
    public void eachFilterStartsAtItsOwnOpacity() throws Exception {
        Filters_Act screen = filters();
        SeekBar opacity = screen.findViewById(R.id.Filter_Opacity_Seek);
        // Each pair is a filter index and the slider value that filter starts at.
        int[][] expected = {{1, 75}, {5, 50}, {14, 50}, {31, 100}, {33, 100}};
        for (int[] filter : expected) {
            choose(screen, filter[0]);
            assertEquals(filter[1], opacity.getProgress());
        }
    }

    @Test
    public void noFilterGivesTheFrameBackAndClosesWithoutResult() throws Exception {
        Filters_Act screen = filters();
        Bitmap frame = PhotoFrameApplication.getInstance().getBitmap("FrameFinal");
        // Filter id 0 ignores the bitmap it is given and returns the stored frame object itself.
        assertSame(frame, screen.applyFilterById(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0));
        choose(screen, 0);
        screen.findViewById(R.id.Filters_True_Btn).performClick();
        // With no filter chosen, confirming cancels and leaves the same bitmap object under
        // "FrameFinal".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertSame(frame, PhotoFrameApplication.getInstance().getBitmap("FrameFinal"));
    }

    @Test
    public void backWithChangesAsksFirst() throws Exception {
        Filters_Act screen = filters();
        choose(screen, 12);
        // Once a filter has been chosen, back does not finish the screen; it shows a dialog, and
        // only its positive button closes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(screen.isFinishing());
    }
}
