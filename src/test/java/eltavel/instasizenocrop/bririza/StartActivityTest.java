/*
 * Clicks each button of StartActivity and checks the intent it starts, then drives the exit dialog
 * with back presses. click drains the main looper before reading, so launches posted from a click
 * are counted. Each read also empties the queue for the next button.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The start screen's buttons and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void buttonsOpenScreensAndLinks() {
        // No interstitial loads, so the editor opens straight away.
        assertEquals(MainActivity.class.getName(), click(R.id.img_square_editor).getComponent().getClassName());
        // The followers button opens Hash_MainActivity.
        assertEquals(Hash_MainActivity.class.getName(), click(R.id.img_get_followers).getComponent().getClassName());
        Intent rate = click(R.id.img_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is a market uri carrying the package id.
        assertEquals("market://details?id=eltavel.instasizenocrop.bririza", rate.getDataString());

        // The store id comes from R.string.provider less ".fileprovider": it must be the package.
        Intent chooser = click(R.id.img_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the share text is checked: it must end with the store link for the
        // running package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        Intent privacy = click(R.id.img_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme of the privacy link is checked.
        assertTrue(privacy.getDataString().startsWith("https://"));
        Intent more = click(R.id.img_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more button opens a developer page on the store.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void backShowsExitDialogWhoseCancelKeepsAndExitCloses() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtCancel).performClick();
        // Cancel dismisses the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press shows the same dialog object again, not a new one.
        assertTrue(dialog.isShowing());
        // The view with id txtSave is the exit button, and it finishes the activity.
        dialog.findViewById(R.id.txtSave).performClick();
        assertTrue(activity.isFinishing());
    }
}
