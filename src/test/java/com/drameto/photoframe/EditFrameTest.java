/*
 * Robolectric tests of the edit-frame screen, reached the way a user reaches it: main menu, single
 * grid, photo pick, single editor, then Next. Each test builds the screen through the Screens
 * helpers, which grant storage permissions and run AsyncTasks inline. It then acts through taps
 * and menu clicks. The tests check the panels' views, the bitmap passed between screens under
 * "FrameFinal" in the application, and the intent the screen starts next. The save tests also
 * check which folder the written file lands in, which the "Category" extra decides.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.drameto.photoframe.filters.Filters_Act;
import com.drameto.photoframe.util.FrameRepository;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Job 7: the edit-frame screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFrameTest {

    @Test
    public void panelsLayTheirLayersAndSlidersSetTheirAlpha() throws Exception {
        EditFrameActivity screen = Screens.editFrame();
        // Screens.tap climbs from the view to the nearest parent with a click handler, so the tap
        // works on a panel button whose listener sits on its container.
        Screens.tap(screen, R.id.lloverlay, 0);
        assertEquals(View.VISIBLE, screen.overlayViewLayout.getVisibility());
        List<View> overlays = Screens.all(screen.overlayRecycler, R.id.img_display);
        assertEquals(4, overlays.size());
        Screens.tap(overlays.get(1));
        assertEquals(View.VISIBLE, screen.overlayImage.getVisibility());
        assertNotNull(screen.overlayImage.getDrawable());
        // The slider value maps to alpha as a share of 255: 30 of 100 gives 76.5, held as 76.
        assertEquals(30, screen.overlaySeekBar.getProgress());
        assertEquals(76, screen.overlayImage.getImageAlpha());
        // The "0" entry takes the layer away and zeroes its slider.
        Screens.tap(overlays.get(0));
        assertEquals(View.GONE, screen.overlayImage.getVisibility());
        assertEquals(0, screen.overlaySeekBar.getProgress());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        Screens.tap(screen, R.id.llScratches, 0);
        Screens.tap(Screens.all(screen.scratchesRecycler, R.id.img_display).get(2));
        // setProgress calls the slider's change listener, so the layer alpha follows without any
        // touch: 40 of 100 gives 102.
        screen.scratchesSeekBar.setProgress(40);
        assertEquals(View.VISIBLE, screen.scratchesImage.getVisibility());
        assertEquals(102, screen.scratchesImage.getImageAlpha());
        // The overlay layer keeps the alpha of 0 it got when it was removed, so moving the
        // scratches slider does not touch another panel's layer.
        assertEquals(0, screen.overlayImage.getImageAlpha());

        Screens.tap(screen, R.id.llBorder, 0);
        Screens.tap(Screens.all(screen.borderRecycler, R.id.img_display).get(1));
        assertEquals(View.VISIBLE, screen.borderImage.getVisibility());

        // The old bitmap is kept so the pixels can be compared after the flip. The flip mirrors
        // across the width: pixel (W-1, y) of the middle row must reappear at (0, y).
        Bitmap before = screen.frameBitmap;
        Screens.tap(screen, R.id.llflip, 0);
        int y = before.getHeight() / 2;
        assertEquals(before.getPixel(before.getWidth() - 1, y), screen.frameBitmap.getPixel(0, y));
    }

    @Test
    public void filterResultComesBackAndSaveOpensTheShareScreen() throws Exception {
        EditFrameActivity screen = Screens.editFrame();
        Screens.tap(screen, R.id.llfilter, 0);
        // The filter screen is started for a result, so the shadow records it with its request
        // intent.
        ShadowActivity.IntentForResult filters = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Filters_Act.class.getName(), filters.intent.getComponent().getClassName());
        // The test plays the filter screen's part: it stores a copy under "FrameFinal" and then
        // sends RESULT_OK back.
        Bitmap filtered = screen.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
        PhotoFrameApplication.getInstance().putBitmap("FrameFinal", filtered);
        shadowOf(screen).receiveResult(filters.intent, Activity.RESULT_OK, new Intent());
        // assertSame shows the frame view displays the stored bitmap object itself.
        assertSame(filtered, ((BitmapDrawable) screen.frameImage.getDrawable()).getBitmap());

        shadowOf(screen).clickMenuItem(R.id.save);
        Intent share = Screens.nextIntent(screen);
        assertEquals(SaveActivity.class.getName(), share.getComponent().getClassName());
        // A fresh save sends "No" for "Gallery"; My Creation sends "Yes" when it opens a stored
        // picture.
        assertEquals("No", share.getStringExtra("Gallery"));
        File saved = new File(share.getStringExtra("filepath123"));
        assertTrue(saved.isFile());
        // A single-category save goes straight into FRAME_FOLDER under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), FrameRepository.FRAME_FOLDER), saved.getParentFile());
    }

    @Test
    public void dualPicturesAreSavedInTheDualFolder() {
        Screens.prepare();
        // The screen is started directly with a blank 60 by 80 picture under "FrameFinal",
        // skipping the editors.
        PhotoFrameApplication.getInstance().putBitmap("FrameFinal", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFrameActivity.class).putExtra("Category", "Dual");
        EditFrameActivity screen = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        shadowOf(screen).clickMenuItem(R.id.save);
        File saved = new File(Screens.nextIntent(screen).getStringExtra("filepath123"));
        assertEquals(FrameRepository.DUAL_FOLDER, saved.getParentFile().getName());
    }

    @Test
    public void aSaveThatCannotWriteOpensNoShareScreen() throws Exception {
        Screens.prepare();
        PhotoFrameApplication.getInstance().putBitmap("FrameFinal", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        // A plain file where the folder belongs makes the write fail.
        File folder = new File(Environment.getExternalStorageDirectory(), FrameRepository.DUAL_FOLDER);
        folder.getParentFile().mkdirs();
        // createNewFile must return true, so the test stops here if something already occupies
        // that path.
        assertTrue(folder.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFrameActivity.class).putExtra("Category", "Dual");
        EditFrameActivity screen = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        shadowOf(screen).clickMenuItem(R.id.save);
        // Idling lets any work the save posted to the main looper run before the checks.
        Screens.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
    }
}
