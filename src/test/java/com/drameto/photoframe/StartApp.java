package com.drameto.photoframe;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app from its launcher, Splash, lets the splash delay pass, follows it to
 * the main screen and writes a picture of each screen reached under target/screens/. Run it with
 * `mvn -q test -Dtest=StartApp`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.prepare();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        show(splash, "splash");
        Screens.idleFor(splash.delayMillis);
        show(Screens.follow(splash, MainActivity.class), "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        File file = new File("target/screens/" + name + ".png");
        Screens.picture(activity, file);
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", picture: " + file);
    }
}
