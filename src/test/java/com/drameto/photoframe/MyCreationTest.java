/*
 * A single Robolectric test of My Creation. It saves two pictures into the dual folder with
 * different modification times and opens the screen from the main menu. It then checks the two
 * pager pages, the tab switch, the share and rate menu actions, and that back starts the main
 * menu.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drameto.photoframe.util.FrameRepository;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** Job 10: My Creation, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {

    @Test
    public void tabsListTheSavedPicturesNewestFirst() throws Exception {
        // ShareTest.saved writes a small PNG into the named folder under external storage.
        File older = ShareTest.saved(FrameRepository.dualCategory, "older.png");
        File newer = ShareTest.saved(FrameRepository.dualCategory, "newer.png");
        // The older file gets the earlier modification time, so a time-based order puts the newer
        // one first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        MainActivity main = Screens.main();
        main.findViewById(R.id.ivMyCreation).performClick();
        MyCreationActivity screen = Screens.follow(main, MyCreationActivity.class);

        // Child 0 of the pager is the dual page and child 1 is the single page.
        View dualPage = screen.pager.getChildAt(0);
        View singlePage = screen.pager.getChildAt(1);
        List<View> pictures = Screens.all(dualPage, R.id.ivImage);
        assertEquals(2, pictures.size());
        // The single folder has no pictures, so its page shows the not-available text.
        assertEquals(View.VISIBLE, singlePage.findViewById(R.id.txtnotavailable).getVisibility());
        Screens.tap(pictures.get(0));
        Intent open = Screens.nextIntent(screen);
        assertEquals(SaveActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the first picture opens the share screen on the newer file, marked with "Yes"
        // for "Gallery".
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("filepath123"));
        assertEquals("Yes", open.getStringExtra("Gallery"));

        screen.singleTab.performClick();
        assertEquals(View.VISIBLE, screen.singleIndicator.getVisibility());
        assertEquals(View.GONE, screen.dualIndicator.getVisibility());
        assertEquals(View.VISIBLE, singlePage.getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, Screens.nextIntent(screen).getAction());
        shadowOf(screen).clickMenuItem(R.id.action_rate);
        assertTrue(Screens.nextIntent(screen).getDataString().startsWith("market://"));
        // Back starts MainActivity explicitly rather than just finishing.
        screen.onBackPressed();
        Intent back = Screens.nextIntent(screen);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }
}
