/*
 * Fires each screen's interstitial close callback by hand and checks where control goes next:
 * either the next activity the screen started or the screen finishing. start() builds a screen
 * through setup(), which takes it through create, start and resume, so its ad calls have already
 * run. assertNext() takes the next started intent, checks its target class and returns it so that
 * extras and data can be checked too. photo() writes a small JPEG for the screens that open a
 * photo uri.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each screen starts with its ad calls run and no ad loaded; the close callback the SDK would
 * call on each interstitial leads on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {

    @Test
    public void closedInterstitialsLeadOn() throws Exception {
        Splash_Activity splash = start(Splash_Activity.class, new Intent());
        // No ad loads under test, so calling the listener directly is the only way to reach the
        // code that picks the next screen.
        splash.interstitialAd.adListener.onAdClosed();
        assertNext(splash, StartActivity.class);
        assertTrue(splash.isFinishing());

        StartActivity start = start(StartActivity.class, new Intent());
        start.adMobInterstitial.adListener.onAdClosed();
        assertNext(start, MainActivity.class);

        MainActivity main = start(MainActivity.class, new Intent());
        main.googleInterstitial.adListener.onAdClosed();
        assertNext(main, Creation_Activity.class);

        // The close opens the category tapped before the ad.
        Hash_MainActivity hash = start(Hash_MainActivity.class, new Intent());
        // selectedPosition 2 gives id_cat 3 and the title Nature. In HashtagsTest a tap at
        // position 1 gives id 2, so the id runs one above the position.
        hash.selectedPosition = 2;
        hash.interstitialAd.adListener.onAdClosed();
        Intent tags = assertNext(hash, HashTagsActivity.class);
        assertEquals(3, tags.getIntExtra("id_cat", 0));
        assertEquals("Nature", tags.getStringExtra("title"));

        Creation_Activity creation = start(Creation_Activity.class, new Intent());
        creation.interstitialAd.adListener.onAdClosed();
        assertTrue(creation.isFinishing());

        // Like the editor below, the viewer is handed a file uri of a real JPEG written by
        // photo().
        PhotoViewerActivity viewer = start(PhotoViewerActivity.class, new Intent().setData(photo()));
        viewer.googleInterstitial.adListener.onAdClosed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void editorAdCloseOpensSaveScreenOrCloses() throws Exception {
        Edit_Activity edit = start(Edit_Activity.class, new Intent().setData(photo()));
        // After a save the close opens the save screen on the saved file.
        edit.saveRequested = true;
        edit.savedImagePath = "/sdcard/NoCropSquare/saved.jpg";
        edit.interstitialAd.adListener.onAdClosed();
        // The close passes savedImagePath as the intent data, so the uri's string form must equal
        // the path exactly.
        assertEquals(edit.savedImagePath, assertNext(edit, Save_Activity.class).getData().toString());
        assertFalse(edit.isFinishing());
        // Otherwise (leaving the editor) it closes the editor.
        edit.saveRequested = false;
        // The same interstitial serves both exits, and only saveRequested picks between them.
        edit.interstitialAd.adListener.onAdClosed();
        assertTrue(edit.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent assertNext(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // If nothing was started, next is null and the following line throws instead of failing an
        // assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Uri photo() throws Exception {
        // A 60 by 40 JPEG at quality 90; each call overwrites the same file in the app's cache
        // folder.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
