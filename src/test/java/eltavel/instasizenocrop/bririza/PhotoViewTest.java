/*
 * Opens ViewSharePhoto_Activity and PhotoViewerActivity on a JPEG written by SaveActivityTest's
 * helpers. It checks the width of the bitmap shown, the share chooser, and how each screen closes.
 * The shown width tells whether the image was scaled when decoded: 40 means the small photo was
 * shown at full size, 525 that the large one was scaled down.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Viewing and sharing a saved photo, and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    /**
     * Generic over the screen class, so both activities are opened the same way with the bare path
     * as data.
     */
    static <T extends Activity> T open(Class<T> screen, File photo) {
        // As Creation_Activity gives it: the path as the data uri.
        Intent intent = new Intent().setData(Uri.parse(photo.getAbsolutePath()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void viewSharePhotoShowsItAndSharesThroughFileProvider() throws Exception {
        File photo = SaveActivityTest.photo(SaveActivityTest.saves());
        ViewSharePhoto_Activity a = open(ViewSharePhoto_Activity.class, photo);
        assertEquals(40, SaveActivityTest.shownWidth(a.photoView));
        // Sharing is reached through the menu item with id menu_crop.
        shadowOf(a).clickMenuItem(R.id.menu_crop);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream must be a content uri from the app's
        // provider rather than the raw path.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(a.getString(R.string.provider), stream.getAuthority());
        // Only the file name is tied to the photo; the folder part of the provider path is not
        // checked.
        assertTrue(stream.getPath().endsWith(photo.getName()));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());

        // A large photo is decoded halved until it fits the 1024 px bound: 2100 / 4.
        File big = new File(SaveActivityTest.saves(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            Bitmap.createBitmap(2100, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 2100 halved once is 1050, still over 1024; halved again it is 525, within the bound.
        assertEquals(525, SaveActivityTest.shownWidth(open(ViewSharePhoto_Activity.class, big).photoView));
    }

    @Test
    public void photoViewerShowsItAndBackOrHomeCloses() throws Exception {
        File photo = SaveActivityTest.photo(SaveActivityTest.saves());
        PhotoViewerActivity a = open(PhotoViewerActivity.class, photo);
        assertEquals(40, SaveActivityTest.shownWidth(a.photoView));
        // Back is sent straight to onKeyDown rather than dispatched as a key event.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        a = open(PhotoViewerActivity.class, photo);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
