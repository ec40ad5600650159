/*
 * Shows a photo whose file path arrives as the launching intent's data URI, with toolbar colors
 * and title taken from intent extras or resource defaults, and lets the user share it. onCreate
 * reads the extras into fields, then setupViews builds the toolbar, tints the icons and decodes
 * the image. The share icon and photo path stored there are later read by the menu callbacks.
 * Sharing wraps the file in a FileProvider content URI and hands it to a system chooser.
 */
package eltavel.instasizenocrop.bririza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.bririza.callbacks.PermissionRequestActivity;
import app.util.BitmapHelper;

import java.io.File;

public class ViewSharePhoto_Activity extends PermissionRequestActivity {
    /**
     * Tinted share icon built in setupViews and put on the crop menu item in onCreateOptionsMenu.
     */
    public Drawable shareIcon;
    public int toolbarColor, toolbarWidgetColor;
    /**
     * photoPath holds the absolute path of the displayed file and is reused when sharing.
     */
    public String toolbarTitle,photoPath;
    public ImageView photoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewsharephoto);

        Intent intent = getIntent();

        toolbarColor = intent.getIntExtra(
                "com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra(
                "com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));

        String title = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        // A missing extra (null) and an empty string both fall back to the title from the string
        // resource.
        if (TextUtils.isEmpty(title)) {
            toolbarTitle = getResources().getString(R.string.viewphoto);
        } else {
            toolbarTitle = title;
        }
        setupViews(intent);

    }


    private void setupViews(Intent intent) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);

        final TextView toolbarTitleTextView = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitleTextView.setTextColor(toolbarWidgetColor);
        toolbarTitleTextView.setText(toolbarTitle);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Market Deco.ttf");
        toolbarTitleTextView.setTypeface(custom_font);

        // Color buttons inside the Toolbar
        Drawable stateButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        // The drawable was mutated first, so this tint stays on this copy and leaves other users
        // of the same resource untinted.
        stateButtonDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(stateButtonDrawable);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because the custom title TextView already shows it.
            actionBar.setDisplayShowTitleEnabled(false);
        }


         shareIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_share);
        shareIcon.mutate();
        shareIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);

         // Only the path part of the data URI is used, read as a plain file path.
         File photoFile = new File(intent.getData().getPath());
         photoPath = photoFile.getAbsolutePath();
         photoView = findViewById(R.id.imgPhoto);
        // The bitmap is decoded with a requested size of 1024 by 1024.
        photoView.setImageBitmap(BitmapHelper.decodeSampledBitmap(ViewSharePhoto_Activity.this, new int[]{1024, 1024}, photoPath));
    }

    @SuppressLint("PrivateResource")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);

        MenuItem menuItemCrop = menu.findItem(R.id.menu_crop);
        // The crop item acts as the share action here, so it gets the share icon.
        menuItemCrop.setIcon(shareIcon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_crop) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority comes from the provider string resource; getUriForFile throws if
                // the file lies outside the provider's configured paths, and the catch below then
                // only logs the error.
                Uri fileUri = FileProvider.getUriForFile(  ViewSharePhoto_Activity.this,getResources().getString(R.string.provider) , new File(photoPath));
                share.putExtra(Intent.EXTRA_STREAM, fileUri);

                Intent chooser = Intent.createChooser(share, "Share");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(chooser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both handled ids still pass on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, the share item is shown and the loader item is hidden.
        menu.findItem(R.id.menu_crop).setVisible(true);
        menu.findItem(R.id.menu_loader).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
