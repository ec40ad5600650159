/*
 * Displays one photo read from the file path in the intent data, decoded through
 * BitmapHelper.decodeSampledBitmap with a 1024 by 1024 bound, under a toolbar styled from uCrop
 * toolbar extras. Back and the toolbar home button show a Google interstitial when one has loaded
 * and otherwise finish the activity. The interstitial's listener is a PhotoViewerBackAction built
 * on this activity.
 */
package eltavel.instasizenocrop.bririza;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.bririza.callbacks.PermissionRequestActivity;
import app.bririza.callbacks.PhotoViewerBackAction;
import app.util.BitmapHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class PhotoViewerActivity extends PermissionRequestActivity {

    /* Toolbar properties */
    public int toolbarColor;
    public int toolbarWidgetColor;
    public String toolbarTitle;

    /* Displayed photo */
    public ImageView photoView;
    public String photoPath;


    /* GoogleAd Instance: */
    public InterstitialAd googleInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewphoto);
        /**
         * Manage toolbar color, its UI Widgets and Title
         */
        final Intent intent = getIntent();
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        // Same toolbar setup as More_Activity, with the view-photo string as the fallback title.
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.viewphoto);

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
        stateButtonDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(stateButtonDrawable);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        Intent viewerIntent = getIntent();
        Uri photoUri = viewerIntent.getData();
        // Only the URI's path is used, so the data must be a URI with a non-null path that names a
        // file on disk.
        File photoFile = new File(photoUri.getPath());
        photoPath = photoFile.getAbsolutePath();

        /* Find the Holder */
        photoView = findViewById(R.id.imgPhoto);

        /* Maximum size of the decoded image */
        int maxWidth = 1024;
        int maxHeight = 1024;

        /* We set the image */
        int[] maxSize = {maxWidth, maxHeight};
        // The bound is passed as a two-element array, width first, with both sides 1024.
        Bitmap photo = BitmapHelper.decodeSampledBitmap(this, maxSize, photoPath);

        photoView.setImageBitmap(photo);
        // Requesting GoogleInterstitialAd

        googleInterstitial = new InterstitialAd(this);
        googleInterstitial.setAdUnitId(getResources().getString(R.string.google_intersial));
        // The listener is attached before loadAd, so it is in place for the ad's callbacks.
        googleInterstitial.setAdListener(new PhotoViewerBackAction(this));
        AdRequest adRequestInstance = new AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequestInstance);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When an ad is ready, the back key is consumed (true is returned) and the ad shows
            // instead of leaving. Without one, finish() runs and the event still goes to the
            // superclass.
            if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home follows the back key's rule: show a loaded ad, or else finish. In both cases
            // the item then goes to the superclass.
            if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
