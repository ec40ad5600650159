/*
 * Shows a remote page of other apps in a WebView, under a toolbar styled from uCrop toolbar extras
 * with a default title when none is passed. Links on the page are not loaded in place: the text
 * after '=' in an http link is taken as a package name and opened in Google Play, or the link goes
 * to a browser. onResume and a tap on the no-internet image both call isNetworkAvailable and show
 * either the WebView with the page or the image. A Google banner ad loads in onCreate.
 */
package eltavel.instasizenocrop.bririza;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.bririza.callbacks.PermissionRequestActivity;
import app.view.ViewUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class More_Activity extends PermissionRequestActivity {

    /* Toolbar properties */
    public int toolbarColor;
    public int toolbarWidgetColor;
    public String toolbarTitle;

    /* Content Holder */
    public String pageUrl = "https://moreapps.example/index.html";
    public WebView webView;

    /**
     * Shown instead of webView while offline; tapping it checks the network again.
     */
    public ImageView noInternetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        final Intent intent = getIntent();
        // The colors and title are read with uCrop's toolbar extra keys, and each falls back to a
        // resource value when missing. An empty title counts as missing.
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.moreapps);

        /* Toolbar setup */
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setTextColor(toolbarWidgetColor);
        toolbarTitle.setText(this.toolbarTitle);
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Market Deco.ttf"));

        // Color buttons inside the toolbar
        Drawable stateButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        // mutate() lets the color filter tint this copy of the cross icon without changing other
        // drawables loaded from the same resource.
        stateButtonDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(stateButtonDrawable);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The custom toolbarTitle view draws the title, so the action bar's own title is
            // hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        /* Internet page as controller for this activity */
        try {

            webView = findViewById(R.id.wview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollbarFadingEnabled(false);

            webView.setVerticalScrollBarEnabled(false);

            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Non-http URLs return false, so the WebView handles them itself. Every http
                    // or https URL returns true, so the page never navigates in place.
                    if (url == null || !url.startsWith("http")) {
                        return false;
                    }

                    try {
                        String[] packageURL = url.split("\\=");
                        // The package name is the text between the first and second '='. For a
                        // link ending in ?id=a.b.c, split gives [prefix, a.b.c]. A link without
                        // '=' throws here and falls to the catch, which opens the link in a
                        // browser.
                        String packageName = packageURL[1];
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

                        boolean marketFound = false;

                        // find all applications able to handle our rateIntent
                        final List<ResolveInfo> otherApps = view.getContext().getPackageManager().queryIntentActivities(intent, 0);
                        for (ResolveInfo otherApp: otherApps) {
                            // look for Google Play application
                            if (otherApp.activityInfo.applicationInfo.packageName
                                    .equals("com.android.vending")) {

                                ActivityInfo otherAppActivity = otherApp.activityInfo;
                                ComponentName componentName = new ComponentName(
                                        otherAppActivity.applicationInfo.packageName,
                                        otherAppActivity.name
                                );
                                // make sure it does NOT open in the stack of your activity
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // task reparenting if needed
                                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                // if the Google Play was already open in a search result
                                //  this make sure it still go to the app page you requested
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // this make sure only the Google Play app is allowed to
                                // intercept the intent
                                intent.setComponent(componentName);
                                view.getContext().startActivity(intent);
                                marketFound = true;
                                break;

                            }
                        }

                        // if GP not present on device, open web browser
                        if (!marketFound) {
                            // When no Play Store activity answers, the original link opens in
                            // whatever handles ACTION_VIEW.
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            view.getContext().startActivity(rateIntent);
                        }
                        return true;
                    } catch (Exception ex) {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(rateIntent);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // clearCache(true) also deletes cached disk files after every finished page,
                    // so each load fetches the page again.
                    view.clearCache(true);
                }
            });
        }

        catch (Exception e) {

        }


        /* Layout for 'No Internet' view */
        int screenSizeMetric = ViewUtils.getScreenWidth(this);

        /* No Internet img */
        noInternetView = findViewById(R.id.ivnointernet);
        // The image takes half of the screen width on each side. For example, 1080 gives
        // 540x540.
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(screenSizeMetric / 2, screenSizeMetric / 2);
        viewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        noInternetView.setLayoutParams(viewParam);
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image loads the page only if a network is up now; otherwise the
                // image stays on screen.
                if (isNetworkAvailable()) {
                    noInternetView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(pageUrl);
                    return;
                }
                noInternetView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });

        /* Load the Google banner ad */
        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home runs the back action, and the item is still passed to the superclass
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A network that is still connecting counts as available. A missing ConnectivityManager, no
     * active network or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
                if ((activeInfo != null) && (activeInfo.isConnectedOrConnecting())) {
                    return true;
                }
            }
        }
        catch (Exception coxt) {
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first page load happens here, and each
        // return to the screen reloads the page.
        if (isNetworkAvailable()) {
            noInternetView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(pageUrl);
        } else {
            noInternetView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }
}
