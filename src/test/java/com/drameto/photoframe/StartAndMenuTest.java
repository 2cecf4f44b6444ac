/*
 * Drives the launcher splash and the main menu under Robolectric with native graphics, checking
 * which activity or Intent each step starts. The splash tests cover its timing, its wait on the
 * static PhotoFrameApplication.isReady flag, and the storage permission answer. The menu tests
 * click each button in turn, reading each started Intent from the shadow activity before the next
 * click, so each assertion sees the Intent of the click just before it.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 1 and 2: the splash and the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndMenuTest {
    private static final String STORE = "market://details?id=com.good.night.dual.photo.frame";

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() {
        Screens.prepare();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The splash must start nothing before its full delayMillis has passed: nothing is started
        // after delayMillis − 100 ms, and the next 100 ms bring MainActivity.
        Screens.idleFor(splash.delayMillis - 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.idleFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsUntilTheApplicationIsReady() {
        Screens.prepare();
        // With the flag off, a whole delay passes with nothing started; switching it back on lets
        // the next delay reach MainActivity and leaves the flag on for what runs after.
        PhotoFrameApplication.isReady = false;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Screens.idleFor(splash.delayMillis);
        assertNull(shadowOf(splash).getNextStartedActivity());
        PhotoFrameApplication.isReady = true;
        Screens.idleFor(splash.delayMillis);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageClosesTheSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The splash asks for storage at start with request code 1, and the denial below is
        // delivered with the same code.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = Screens.main();
        main.findViewById(R.id.ivSingleFrame).performClick();
        assertEquals("single", Screens.follow(main, SelectFrameActivity.class).getIntent().getStringExtra("category"));
        main.findViewById(R.id.ivDualFrame).performClick();
        assertEquals("dual", Screens.nextIntent(main).getStringExtra("category"));
        main.findViewById(R.id.ivMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), Screens.nextIntent(main).getComponent().getClassName());
        main.findViewById(R.id.ivRateApp).performClick();
        assertEquals(STORE, Screens.nextIntent(main).getDataString());
        main.findViewById(R.id.ivMoreApp).performClick();
        assertTrue(Screens.nextIntent(main).getDataString().startsWith("https://play.google.com/store/search"));
        main.findViewById(R.id.ivAdBanner).performClick();
        assertEquals("market://details?id=com.example.promoted", Screens.nextIntent(main).getDataString());
        // Back on the main screen starts the home screen rather than only finishing the activity.
        main.onBackPressed();
        assertTrue(Screens.nextIntent(main).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity main = Screens.main();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an Intent
        // nothing resolves, so the market link fails and the app falls back to the web page. Only
        // the http Intent registered below resolves, and only if its URL matches the app's
        // exactly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.good.night.dual.photo.frame";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        main.findViewById(R.id.ivRateApp).performClick();
        assertEquals(web, Screens.nextIntent(main).getDataString());
    }
}
