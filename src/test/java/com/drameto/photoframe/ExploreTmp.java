package com.drameto.photoframe;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import com.good.night.dual.photo.frame.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTmp {
    @Test
    public void explore() throws Exception {
        File p1 = Screens.photo("p1", Color.RED, Color.BLUE);
        File p2 = Screens.photo("p2", Color.GREEN, Color.YELLOW);
        SelectFrameActivity g = Screens.grid(true);
        Screens.picture(g, new File("target/x/grid.png"));
        EditDualFrameActivity d = Screens.dual(1);
        Screens.picture(d, new File("target/x/dual0.png"));
        Screens.tap(d, R.id.adLeftImage1, 0);
        Screens.pick(d, p1);
        Screens.tap(d, R.id.adRightImage2, 0);
        Screens.pick(d, p2);
        Screens.picture(d, new File("target/x/dual1.png"));
        EditSingleFrameActivity s = Screens.single(p1);
        Screens.picture(s, new File("target/x/single.png"));
        Screens.tap(s, R.id.llsticker, 0);
        Screens.tap(s, R.id.img_display, 0);
        Screens.picture(s, new File("target/x/single2.png"));
        org.robolectric.Shadows.shadowOf(s).clickMenuItem(R.id.next);
        Screens.idle();
        EditFrameActivity e = Screens.follow(s, EditFrameActivity.class);
        Screens.tap(e, R.id.lloverlay, 0);
        Screens.picture(e, new File("target/x/editframe.png"));
    }
}
