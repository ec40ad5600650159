/*
 * Opens More_Activity with and without an active network. It checks whether the web view or the
 * offline view is shown and what the web view loaded, then asks the web view's client how it
 * handles links. Connectivity is set on the shared ConnectivityManager shadow before each open,
 * because the test expects the check during setup, and a tap on the offline view checks it again.
 * follow takes launches off the queue, so each call sees only the launch its own link caused.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More apps, online and offline, and its store links. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    static More_Activity open() {
        return Robolectric.buildActivity(More_Activity.class, new Intent()).setup().get();
    }

    static void assertPage(More_Activity a, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, a.webView.getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, a.noInternetView.getVisibility());
        // getLastLoadedUrl is null when nothing was loaded, so the offline case also shows that no
        // load was attempted.
        assertEquals(shown ? a.pageUrl : null, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void pageOnlineOfflineImageOtherwiseAndTapRetries() {
        assertPage(open(), true);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default network so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        More_Activity a = open();
        assertPage(a, false);
        a.noInternetView.performClick();
        // A tap while still offline changes nothing.
        assertPage(a, false);
        shadowOf(cm).setActiveNetworkInfo(online);
        a.noInternetView.performClick();
        assertPage(a, true);
    }

    /** What a tap on the link opens: null when the page loads it itself. */
    static Intent follow(More_Activity a, String url) {
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        boolean taken = client.shouldOverrideUrlLoading(a.webView, url);
        Intent opened = shadowOf(a).getNextStartedActivity();
        // A true return and a started activity must go together: the link was either handed off or
        // left to the page.
        assertEquals(taken, opened != null);
        return opened;
    }

    @Test
    public void storeLinksOpenInStoreAppElseBrowser() {
        More_Activity a = open();
        String link = "https://play.google.com/store/apps/details?id=com.x.y";
        assertEquals(link, follow(a, link).getDataString());
        String page = "https://moreapps.example/other.html";
        assertEquals(page, follow(a, page).getDataString());
        // The asset page is left to the web view itself, so nothing is started.
        assertNull(follow(a, "file:///android_asset/index.html"));

        String market = "market://details?id=com.x.y";
        // Once an app answers market links, the store link opens as a market uri aimed at that
        // package instead of the https page.
        SaveActivityTest.install(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), "com.android.vending");
        Intent store = follow(a, link);
        assertEquals(market, store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }
}
