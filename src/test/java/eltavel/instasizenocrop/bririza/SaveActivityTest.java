/*
 * Builds the save screen on a generated photo, with chosen apps registered to receive image
 * shares. It clicks the share slots and reads which package each send intent targets.
 * PhotoViewTest and MoreActivityTest reuse the static helpers here for writing photos, registering
 * apps and locating the saves folder. Apps must be installed before open builds the activity,
 * because the test expects the slots to be filled from the package manager when the activity is
 * set up.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The save screen, and its share ordering. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /** A 40x30 JPEG in dir, as a crop or a save leaves one. */
    static File photo(File dir) throws Exception {
        // FileProvider keeps its roots per process, and each test has new dirs.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Creates the folder first, since in a new test the external files root has no such
        // subfolder yet.
        dir.mkdirs();
        // nanoTime in the name keeps several photos in one folder from clashing.
        File f = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 40x30, so a shown width of 40 means the photo was decoded at full size.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    static File saves() {
        // Every caller in a test gets the same folder under the app's external files root.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "NoCropSquare");
    }

    static int shownWidth(ImageView v) {
        // The cast fails if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    /** An installed app whose activity answers the intent. */
    static void install(Intent intent, String pkg) {
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.name = pkg + ".Main";
        r.activityInfo.packageName = pkg;
        r.activityInfo.applicationInfo = new ApplicationInfo();
        r.activityInfo.applicationInfo.packageName = pkg;
        // The label is the package name, so the slot text read back equals the package.
        r.nonLocalizedLabel = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, r);
    }

    /** The save screen as SavePhotoTask opens it, with these apps taking images. */
    static Save_Activity open(String... apps) throws Exception {
        for (String p : apps) install(new Intent(Intent.ACTION_SEND).setType("image/*"), p);
        Intent intent = new Intent().setData(Uri.parse(photo(saves()).getAbsolutePath()));
        return Robolectric.buildActivity(Save_Activity.class, intent).setup().get();
    }

    /** The app a tap on the view shares to ("" for the chooser), null if it opens nothing. */
    static String target(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // null means the click started nothing, as for an empty slot.
        if (chooser == null) return null;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(a.getString(R.string.provider), stream.getAuthority());
        // A send with no component goes to the general chooser and is reported as an empty string.
        return send.getComponent() == null ? "" : send.getComponent().getPackageName();
    }

    @Test
    public void previewSharesAndGoesHome() throws Exception {
        Save_Activity a = open("com.whatsapp");
        // A width of 40 means the preview shows the photo at full size.
        assertEquals(40, shownWidth(a.findViewById(R.id.imgSharephoto)));
        assertEquals("com.whatsapp", target(a, R.id.imgshare1));
        // the slot shows the app it shares to
        assertEquals("com.whatsapp", ((TextView) a.findViewById(R.id.tmgshare1)).getText().toString());
        // The registered app has no icon of its own, so the slot shows the default app icon.
        assertEquals(android.R.drawable.sym_def_app_icon,
                shadowOf(((ImageView) a.findViewById(R.id.imgshare1)).getDrawable()).getCreatedFromResId());
        // Only one app is installed, so the second slot opens nothing.
        assertNull(target(a, R.id.imgshare2));
        assertEquals("", target(a, R.id.imgShareMore));
        a.findViewById(R.id.img_home).performClick();
        // Home starts StartActivity and finishes the save screen.
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void knownAppsFirstInKeywordOrderThenTheRestInQueryOrder() throws Exception {
        // The two unlisted apps are registered first, then the two known ones.
        Save_Activity a = open("com.example.mail", "com.example.notes", "com.whatsapp", "com.facebook.katana");
        // Facebook takes the first slot although it was registered last, so known apps follow a
        // fixed keyword order, not query order.
        assertEquals("com.facebook.katana", target(a, R.id.imgshare1));
        assertEquals("com.whatsapp", target(a, R.id.imgshare2));
        // The mail app gets the third slot as the first unlisted app in query order, ahead of the
        // notes app.
        assertEquals("com.example.mail", target(a, R.id.ivShare3));
    }
}
