/*
 * Robolectric tests of the frame grid, opened from the main menu, which lists frames from the
 * sample database. The system property "photoframe.database" names the database file. The last
 * test points that property at a cut-down copy and restores it afterwards. The tests check the
 * listing order and the intents that lead to each editor. They check the offline text, and that a
 * node holding a single frame still fills every later screen.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;

import com.good.night.dual.photo.frame.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Job 3: the frame grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameGridTest {

    /**
     * Collects each frame's fid in list order, so a whole ordering can be compared in one
     * assertion.
     */
    private static List<String> fids(List<FrameModel> frames) {
        List<String> fids = new ArrayList<>();
        for (FrameModel frame : frames) {
            fids.add(frame.getFid());
        }
        return fids;
    }

    @Test
    public void dualGridListsNewestFirstAndOpensTheDualEditor() {
        SelectFrameActivity grid = Screens.grid(true);
        // Newest first means the fids fall from 4 down to 1.
        assertEquals(List.of("4", "3", "2", "1"), fids(grid.frames));
        assertEquals(2, grid.adapter.getItemViewType(0));
        assertEquals(4, Screens.all(grid.getWindow().getDecorView(), R.id.ivImage).size());
        // Index 1 is the second picture, fid 3. Its intent carries that frame's image path in
        // "Drawable" and its "dir" value.
        Screens.tap(grid, R.id.ivImage, 1);
        Intent intent = Screens.nextIntent(grid);
        assertEquals(EditDualFrameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("stubs/images/dual_tb.png", intent.getStringExtra("Drawable"));
        assertEquals("bt", intent.getStringExtra("dir"));
    }

    @Test
    public void singleFramePicksAPhotoThenOpensTheSingleEditor() throws Exception {
        File photo = Screens.photo("photo", Color.RED, Color.BLUE);
        SelectFrameActivity grid = Screens.grid(false);
        Screens.tap(grid, R.id.ivImage, 0);
        // Answers the system picker that the tap opened with the photo file.
        Screens.pick(grid, photo);
        Intent intent = Screens.nextIntent(grid);
        assertEquals(EditSingleFrameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("stubs/images/single2.png", intent.getStringExtra("Drawable"));
        assertEquals(photo.getPath(), intent.getStringExtra("imageUri"));
    }

    @Test
    public void offlineShowsTheNotAvailableText() {
        Screens.prepare();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFrameActivity.class).putExtra("category", "dual");
        SelectFrameActivity grid = Robolectric.buildActivity(SelectFrameActivity.class, intent).setup().get();
        Screens.idle();
        assertEquals(View.VISIBLE, grid.notAvailableText.getVisibility());
        // The frame list stays null, because nothing was loaded.
        assertNull(grid.frames);
    }

    @Test
    public void aNodeWithOneFrameListsItOnEveryScreen() throws Exception {
        // The sample database cut down to its second entry in each node.
        JSONObject tree = new JSONObject(Files.readString(Paths.get("stubs/database.json")));
        // Every top-level node is replaced by an object holding only its "f2" entry.
        JSONArray nodes = tree.names();
        for (int i = 0; i < nodes.length(); i++) {
            tree.put(nodes.getString(i), new JSONObject().put("f2", tree.getJSONObject(nodes.getString(i)).get("f2")));
        }
        File database = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.json");
        Files.writeString(database.toPath(), tree.toString());
        // The previous path is saved so that the finally block can put it back for later tests.
        String sample = System.getProperty("photoframe.database");
        System.setProperty("photoframe.database", database.getPath());
        try {
            SelectFrameActivity grid = Screens.grid(true);
            assertEquals(List.of("2"), fids(grid.frames));
            // One frame gives two adapter items, so the item count is not the frame count.
            assertEquals(2, grid.adapter.getItemCount());
            Screens.tap(grid, R.id.ivImage, 0);
            assertEquals(1, Screens.follow(grid, EditDualFrameActivity.class).frameList.size());

            EditSingleFrameActivity single = Screens.single(Screens.photo("photo", Color.RED, Color.BLUE));
            assertEquals(1, single.frames.size());
            shadowOf(single).clickMenuItem(R.id.next);
            EditFrameActivity screen = Screens.follow(single, EditFrameActivity.class);
            // Each panel list of the edit-frame screen also ends up with the single entry.
            assertEquals(1, screen.overlayFrames.size());
            assertEquals(1, screen.scratchesFrames.size());
            assertEquals(1, screen.borderFrames.size());
        } finally {
            System.setProperty("photoframe.database", sample);
        }
    }
}
