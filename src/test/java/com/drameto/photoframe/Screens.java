package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: follow the app from screen to screen as it starts them, and picture a screen. */
final class Screens {
    private Screens() {
    }

    /** Grants the storage permissions and runs AsyncTasks inline, as on a quick device. */
    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the activity started last; fails when it started none. */
    static Intent nextIntent(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        return intent;
    }

    /** Starts the activity that {@code from} opened, checking that it is of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Draws the whole window of the activity into a PNG file and returns the picture. */
    static Bitmap picture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the index-th view with this id where its handler sits: on it or on a parent. */
    static void tap(Activity activity, int id, int index) {
        tap(all(activity.getWindow().getDecorView(), id).get(index));
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A photo file whose left half and right half have the given colours. */
    static File photo(String name, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(right);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the system picker the activity opened with the given file. */
    static void pick(Activity activity, File file) {
        Intent picker = nextIntent(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static MainActivity main() {
        prepare();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The frame grid of a category, opened from the main menu. */
    static SelectFrameActivity grid(boolean dual) {
        MainActivity main = main();
        main.findViewById(dual ? com.good.night.dual.photo.frame.R.id.ivDualFrame : com.good.night.dual.photo.frame.R.id.ivSingleFrame).performClick();
        return follow(main, SelectFrameActivity.class);
    }

    /** The single editor with the newest single frame and the given photo. */
    static EditSingleFrameActivity single(File photo) {
        SelectFrameActivity grid = grid(false);
        tap(grid, com.good.night.dual.photo.frame.R.id.ivImage, 0);
        pick(grid, photo);
        return follow(grid, EditSingleFrameActivity.class);
    }

    /** The dual editor with the index-th dual frame of the grid. */
    static EditDualFrameActivity dual(int index) {
        SelectFrameActivity grid = grid(true);
        tap(grid, com.good.night.dual.photo.frame.R.id.ivImage, index);
        return follow(grid, EditDualFrameActivity.class);
    }

    /** The edit-frame screen, reached with Next from the single editor. */
    static EditFrameActivity editFrame() throws Exception {
        EditSingleFrameActivity single = single(photo("photo", Color.RED, Color.BLUE));
        shadowOf(single).clickMenuItem(com.good.night.dual.photo.frame.R.id.next);
        return follow(single, EditFrameActivity.class);
    }
}
