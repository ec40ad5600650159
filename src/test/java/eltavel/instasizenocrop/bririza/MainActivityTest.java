/*
 * Drives MainActivity under Robolectric by clicking its gallery and camera buttons. Results come
 * back either through ShadowActivity.receiveResult or through direct onActivityResult calls, and
 * the test checks which activity is started for result next. Each test gets a new activity from
 * the field initializers, so recorded launches and the cache and pictures folders start empty.
 * grant must run before any step that writes files or needs a FileProvider uri. assertCrop reads
 * the next launch for result, so it must directly follow the step that should have started uCrop.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Pick or shoot a photo, hand it to uCrop, take uCrop's result; then the picker rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The one permission the gallery flow asks for; it is both granted in grant and compared with
     * the requested array.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Built through setup, so the activity is created, started and resumed and its buttons are
     * attached before any click.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Returns the launch for result caused by the click, or null when the click only shows a
     * dialog, as the first gallery click does. Each call takes that intent off the shadow's queue,
     * so a later read sees only newer launches.
     */
    private ShadowActivity.IntentForResult click(int id) {
        activity.findViewById(id).performClick();
        return shadow.getNextStartedActivityForResult();
    }

    private void grant() {
        // Grants the permission and mounts storage together, so any storage check made before
        // writing files finds both in place.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots per process, and each test has new dirs.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The picked file went to uCrop: free ratio, max 1440, JPEG, output in the cache. */
    private void assertCrop(Uri input) {
        // Takes the next launch off the queue, so an earlier launch left unread would be compared
        // here instead.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 69 is also the code that cropResultOpensEditorAndCropErrorIsLogged feeds the crop result
        // back under.
        assertEquals(69, crop.requestCode);
        Intent i = crop.intent;
        assertEquals(UCropActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(input, i.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The output is the same fixed cache file for every crop, and it is the uri the editor
        // test feeds back.
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "CropImage.jpg")),
                i.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        // A 0 by 0 ratio is what this test takes as free cropping. The default of -1 makes a
        // missing extra fail rather than pass.
        assertEquals(0f, i.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, -1), 0);
        assertEquals(0f, i.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, -1), 0);
        // The default of 0 likewise makes a missing max size fail against 1440.
        assertEquals(1440, i.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(1440, i.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        // The format is carried as the enum's name, so it is compared as the string JPEG.
        assertEquals(Bitmap.CompressFormat.JPEG.name(),
                i.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME));
    }

    /** A content uri that the picker hands back, holding three bytes. */
    private Intent picked() {
        Uri uri = Uri.parse("content://gallery/7");
        // The shadow resolver hands these three bytes to whoever opens the uri, which the gallery
        // test checks as the length of the cached copy.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The uri is returned as the result intent's data, where a picker result is read from.
        return new Intent().setData(uri);
    }

    /**
     * Runs the gallery path twice: first with no app answering ACTION_PICK, so the documents
     * picker is used, then with one registered.
     */
    @Test
    public void galleryAsksPermissionThenPicksAndCrops() {
        // No permission: the rationale dialog; its OK asks for storage, and the grant opens
        // the documents picker as no gallery app resolves.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // The first click must start nothing for result, because without the permission the
        // rationale dialog comes first.
        assertNull(click(R.id.imgGallery));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper after the button click, so a permission request posted from it is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The grant below is delivered under this same 102.
        assertEquals(102, asked.requestCode);
        assertArrayEquals(new String[]{STORAGE}, asked.requestedPermissions);
        // Calling onRequestPermissionsResult directly does not change the shadow's permission
        // state, so the grant is made first.
        grant();
        activity.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult docs = shadow.getNextStartedActivityForResult();
        // 2924 is the documents picker's code; pickerRoutesByRequestCodeAndCancelSource reuses it.
        assertEquals(2924, docs.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, docs.intent.getAction());

        // With a gallery app on the device, the gallery picker; its pick is copied into the cache
        // and cropped.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        ShadowActivity.IntentForResult pick = click(R.id.imgGallery);
        // 4972 is the gallery picker's code.
        assertEquals(4972, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the pick to onActivityResult under the code of the intent it
        // launched.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked());
        // Only names with the picked prefix count. Exactly one such file means the pick was copied
        // once, and a length of 3 means all the registered bytes were copied.
        File[] copies = activity.getCacheDir().listFiles((d, n) -> n.startsWith("picked"));
        assertEquals(1, copies.length);
        assertEquals(3, copies[0].length());
        // uCrop receives the file uri of the copy, not the content uri the picker returned.
        assertCrop(Uri.fromFile(copies[0]));
    }

    /**
     * Checks that the camera's file exists before any result, that a cancel removes it, and that
     * an OK sends that same file to uCrop.
     */
    @Test
    public void cameraShotGoesToCropAndCancelledShotIsDeleted() throws Exception {
        grant();
        // Counting the entries of the app's external pictures folder shows when the camera file is
        // made or deleted.
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ShadowActivity.IntentForResult shot = click(R.id.imgCamera);
        assertEquals(9068, shot.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture target is a content uri under the app's provider authority, not a file uri.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getString(R.string.provider), output.getAuthority());
        // One file exists right after the click and before any result, so it is created when the
        // camera is launched.
        assertEquals(1, folder.listFiles().length);
        shadow.receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, folder.listFiles().length);

        shot = click(R.id.imgCamera);
        // The cancelled file was deleted, so the only entry now belongs to this second launch.
        File photo = folder.listFiles()[0];
        // Writes three bytes as a camera would, so the crop input is not empty.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // RESULT_OK with null data means the result carries no intent, so the crop must use the
        // file the activity made itself.
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertCrop(Uri.fromFile(photo));
    }

    /**
     * Feeds uCrop's outcomes straight into onActivityResult under code 69, with no crop actually
     * run.
     */
    @Test
    public void cropResultOpensEditorAndCropErrorIsLogged() {
        Uri cropped = Uri.fromFile(new File(activity.getCacheDir(), "CropImage.jpg"));
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Drains the main looper before reading, so an editor launch posted to it is counted too.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the cropped uri unchanged as its data.
        assertEquals(cropped, edit.getData());

        // An error result carries the Throwable under UCrop.EXTRA_ERROR.
        activity.onActivityResult(69, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("crop failed")));
        // The read above emptied the queue, so null means the error result started nothing.
        assertNull(shadow.getNextStartedActivity());
        // The exception's message is the first log entry under this tag in this test.
        assertEquals("crop failed", ShadowLog.getLogsForTag("Photos to Collage").get(0).msg);
    }

    /**
     * Calls onActivityResult directly with chosen codes, checking the routing without launching
     * any picker.
     */
    @Test
    public void pickerRoutesByRequestCodeAndCancelSource() {
        // A cancel deletes the camera's file only when the request was the camera's, with or
        // without the 0x4000 flag; gallery and documents cancels leave it.
        grant();
        // click takes the camera launch off the queue, so it is empty when the null check below
        // runs.
        click(R.id.imgCamera);
        File photo = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        activity.onActivityResult(4972, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(2924, Activity.RESULT_CANCELED, null);
        assertTrue(photo.exists());
        // 9068 is the camera's request code.
        activity.onActivityResult(9068 | 0x4000, Activity.RESULT_CANCELED, null);
        assertFalse(photo.exists());

        // A code no picker uses starts nothing; a flagged documents pick still goes to uCrop.
        activity.onActivityResult(1234, Activity.RESULT_OK, picked());
        assertNull(shadow.getNextStartedActivityForResult());
        activity.onActivityResult(2924 | 0x4000, Activity.RESULT_OK, picked());
        // Like an unflagged documents pick, a flagged one starts uCrop straight from the result.
        assertEquals(69, shadow.getNextStartedActivityForResult().requestCode);
    }
}
