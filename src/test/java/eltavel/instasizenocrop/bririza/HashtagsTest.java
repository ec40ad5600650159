/*
 * Follows the hashtag library from the category list, through a category's sets, to the clipboard
 * and the Instagram offer. The category screen is built without an intent, and a tap on its list
 * yields the intent that builds the set screen, so both read the bundled data. copyAndSayYes
 * copies the second set, accepts the dialog and returns the started intent. Because the Instagram
 * package is installed between its two calls, the same tap first gives the website intent and then
 * the app's launcher.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hashtag library, from the bundled database to the clipboard and Instagram. */
@RunWith(RobolectricTestRunner.class)
public class HashtagsTest {

    @Test
    public void categoriesOpenSetsThatCopyAndOfferInstagram() {
        // First run: the bundled database is copied where DatabaseHelper.openDatabase reads it.
        Hash_MainActivity main = Robolectric.buildActivity(Hash_MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.categories);
        // The bundled data holds five categories; position 1 is Food.
        assertEquals(5, categories.getAdapter().getItemCount());
        TextView food = item(categories, 1).findViewById(R.id.title);
        assertEquals("Food", food.getText().toString());

        item(categories, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HashTagsActivity.class.getName(), open.getComponent().getClassName());
        // The id and title go as the extras that the set screen is built from.
        assertEquals(2, open.getIntExtra("id_cat", 0));
        assertEquals("Food", open.getStringExtra("title"));

        HashTagsActivity tags = Robolectric.buildActivity(HashTagsActivity.class, open).setup().get();
        assertEquals("Food", ((TextView) tags.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView sets = tags.findViewById(R.id.rvHashtags);
        // Food holds three sets, and the first is titled Foodie.
        assertEquals(3, sets.getAdapter().getItemCount());
        assertEquals("Foodie", ((TextView) item(sets, 0).findViewById(R.id.tag_title)).getText().toString());
        String foodie = "#food #foodie #foodporn #instafood #yummy #delicious";

        // The plain copy button puts the whole set, tags joined by spaces, on the clipboard and
        // confirms it with a toast.
        item(sets, 0).findViewById(R.id.btn_copy_tag).performClick();
        ClipboardManager clip = (ClipboardManager) tags.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(foodie, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hashtags copied", ShadowToast.getTextOfLatestToast());

        // Without the app, yes opens the website; with it installed, the app.
        assertEquals("http://instagram.com/", copyAndSayYes(tags, sets).getData().toString());
        PackageInfo insta = new PackageInfo();
        // The PackageInfo makes the package known, and the launcher activity and MAIN/LAUNCHER
        // filter below let an intent resolve to it.
        insta.packageName = "com.instagram.android";
        shadowOf(tags.getPackageManager()).installPackage(insta);
        ComponentName launcher = new ComponentName(insta.packageName, insta.packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(tags.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(tags.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, copyAndSayYes(tags, sets).getComponent());

        // The back key on the category screen finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static Intent copyAndSayYes(HashTagsActivity tags, RecyclerView sets) {
        // Item 1's button copies its set first, then asks in a dialog before opening Instagram.
        item(sets, 1).findViewById(R.id.btn_copy_tag_open_insta).performClick();
        ClipboardManager clip = (ClipboardManager) tags.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#healthyfood #vegan #cleaneating #salad #plantbased",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is the yes, and idling runs the work it posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken off the list, so each call returns only its own start.
        return shadowOf(tags).getNextStartedActivity();
    }

    private static android.view.View item(RecyclerView list, int position) {
        // Returns null for rows not laid out, so only visible positions can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
