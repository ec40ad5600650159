/*
 * Runs the editor's save and leave paths with storage reported as mounted and AsyncTask work run
 * inline, so a save completes inside the test's own looper idling. Each test calls editor() first,
 * which sets both and builds the editor on a cropped photo. Saves go to the folder that
 * SaveActivityTest.saves() names. idle() advances the main looper past the delay of the save
 * dialog.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The editor's save, its failed write, and leaving the editor. */
// A phone's height: the default 470 dp leaves less than the square between toolbar and strips.
@Config(qualifiers = "h640dp")
@RunWith(RobolectricTestRunner.class)
public class EditSaveTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    Application app = RuntimeEnvironment.getApplication();

    /** The editor as the crop result opens it, on a device with storage mounted. */
    Edit_Activity editor() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runnable::run as the executor runs each background step on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File crop = SaveActivityTest.photo(app.getCacheDir());
        return Robolectric.buildActivity(Edit_Activity.class, new Intent().setData(Uri.fromFile(crop))).setup().get();
    }

    /** Past the save dialog's 2 s. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void saveAsksPermissionThenWritesSquareJpegAndOpensSaveScreen() throws Exception {
        Edit_Activity a = editor();
        shadowOf(a).clickMenuItem(R.id.menu_crop);
        idle();
        // Only the system's permission dialog opens.
        assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // Nothing follows the request, so the save screen is not opened before an answer.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Granting in the shadow and then calling the result by hand plays the user's yes.
        shadowOf(app).grantPermissions(WRITE);
        a.onRequestPermissionsResult(102, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Save_Activity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getData().getPath());
        assertEquals(SaveActivityTest.saves().getAbsolutePath(), saved.getParent());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        Bitmap square = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // At this screen height the saved square is 320 by 320 pixels.
        assertEquals(320, square.getWidth());
        assertEquals(320, square.getHeight());
    }

    @Test
    public void failedWriteShowsErrorToast() throws Exception {
        Edit_Activity a = editor();
        shadowOf(app).grantPermissions(WRITE);
        // A file where the folder should be: no JPEG can be created in it.
        SaveActivityTest.saves().getParentFile().mkdirs();
        SaveActivityTest.saves().createNewFile();
        shadowOf(a).clickMenuItem(R.id.menu_crop);
        idle();
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The busy flag is back to false after the failed write.
        assertFalse(a.busy);
    }

    @Test
    public void backAndHomeAskBeforeLeaving() throws Exception {
        Edit_Activity a = editor();
        // A full press, down then up, as the system delivers it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // one press, one dialog: its cancel leaves none showing
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.txtCancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        // Home opens a dialog as well; its save button leaves the editor.
        shadowOf(a).clickMenuItem(android.R.id.home);
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.txtSave).performClick();
        assertTrue(a.isFinishing());
    }
}
