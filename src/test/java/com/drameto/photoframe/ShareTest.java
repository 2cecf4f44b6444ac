/*
 * Robolectric tests of the share screen. Each test starts the screen directly, passing the
 * picture's path in "filepath123" and a "Gallery" flag. The saved helper writes a small picture
 * under external storage and is also used by MyCreationTest. The tests check the send intent built
 * for each app button, the chooser, the store link and the home action. They also check deleting a
 * picture and the case where the file is already gone.
 */
package com.drameto.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.drameto.photoframe.util.FrameRepository;
import com.good.night.dual.photo.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 9: the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** A saved picture in the given folder under external storage. */
    static File saved(String folder, String name) throws Exception {
        // The folder is given relative to external storage. mkdirs creates it first, so the stream
        // can open.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * prepare grants storage permissions before the screen starts, since the screen loads the file
     * when it is set up.
     */
    private static SaveActivity share(File file, String gallery) {
        Screens.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra("filepath123", file.getPath()).putExtra("Gallery", gallery);
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    /**
     * Opens delete from the menu and accepts the latest dialog. Idling then lets the screen act on
     * the answer.
     */
    private static void confirmDelete(SaveActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void showsThePictureAndSendsItToEachApp() throws Exception {
        File file = saved(FrameRepository.DUAL_FOLDER, "a.png");
        SaveActivity screen = share(file, "No");
        assertNotNull(screen.imageView.getDrawable());
        // Each pair is a view id name, looked up through getIdentifier, and the package the send
        // must target.
        String[][] apps = {{"ivWhats", "com.whatsapp"}, {"ivfacebook", "com.facebook.katana"}, {"ivInsta", "com.instagram.android"}};
        for (String[] app : apps) {
            screen.findViewById(screen.getResources().getIdentifier(app[0], "id", screen.getPackageName())).performClick();
            Intent sent = Screens.nextIntent(screen);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(app[1], sent.getPackage());
            assertEquals(Uri.parse("file://" + file.getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        screen.findViewById(R.id.ivShare).performClick();
        // The generic share button wraps its send in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, Screens.nextIntent(screen).getAction());
        screen.findViewById(R.id.more_gif).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.more.gif", Screens.nextIntent(screen).getDataString());
        shadowOf(screen).clickMenuItem(R.id.homemain);
        assertEquals(MainActivity.class.getName(), Screens.nextIntent(screen).getComponent().getClassName());
    }

    @Test
    public void deleteAsksThenRemovesThePicture() throws Exception {
        File file = saved(FrameRepository.DUAL_FOLDER, "b.png");
        SaveActivity screen = share(file, "Yes");
        confirmDelete(screen);
        assertFalse(file.exists());
        Intent next = Screens.nextIntent(screen);
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so My Creation opens as a fresh task with the old
        // screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void deletingAMissingPictureStaysHere() throws Exception {
        File file = saved(FrameRepository.DUAL_FOLDER, "c.png");
        SaveActivity screen = share(file, "No");
        // The file is removed after the screen has loaded it. Confirming delete then starts no
        // screen.
        file.delete();
        confirmDelete(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
