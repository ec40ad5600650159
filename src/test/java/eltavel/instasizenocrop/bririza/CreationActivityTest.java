/*
 * Checks the creations screen against pictures placed in the editor's save folder. The grid lists
 * them newest first, a tap opens the share viewer on that file, and both the back key and home
 * close the screen; with no pictures, the empty image shows. open() builds the screen through
 * setup(), so the files must exist before it is called.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** My creations. */
@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    static Creation_Activity open() {
        return Robolectric.buildActivity(Creation_Activity.class, new Intent()).setup().get();
    }

    @Test
    public void gridShowsNewestFirstAndTapOpensPhotoAndBackCloses() throws Exception {
        // Named as the editor names its saves: the date, then the time in milliseconds.
        File[] photos = new File[6];
        for (int i = 0; i < photos.length; i++) {
            // Names differ only in their millisecond part, so photos[5] carries the largest number
            // and counts as the newest.
            photos[i] = new File(SaveActivityTest.saves(), "20261212" + (1765500000000L + i) + ".jpg");
            // photo() writes a picture into the save folder, and renameTo gives it the crafted
            // name.
            SaveActivityTest.photo(SaveActivityTest.saves()).renameTo(photos[i]);
        }
        Creation_Activity a = open();
        assertEquals(View.GONE, a.noPhotoView.getVisibility());
        GridView grid = a.findViewById(R.id.gridviewAlbum);
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < photos.length; i++) {
            // photoPaths runs in reverse name order: index 0 holds photos[5] and index 5 holds
            // photos[0].
            assertEquals(photos[photos.length - 1 - i].getAbsolutePath(), a.photoPaths.get(i));
        }
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewSharePhoto_Activity.class.getName(), next.getComponent().getClassName());
        // The viewer gets a uri whose path is the absolute path of the tapped file.
        assertEquals(photos[5].getAbsolutePath(), next.getData().getPath());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPhotoImageAndHomeCloses() {
        Creation_Activity a = open();
        // No picture was written in this test, so the empty-state image is shown.
        assertEquals(View.VISIBLE, a.noPhotoView.getVisibility());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
