/*
 * Shows the images saved by this app in a grid, under a toolbar styled from intent extras, with an
 * adaptive banner ad and an interstitial ad. onCreate builds the toolbar, posts the banner load
 * until the container is laid out, then gathers image paths and either shows the no-photo image or
 * binds the paths to an AlbumAdapter. On Android 10 and later the paths come from a NoCropSquare
 * folder in the app-specific external files directory; on earlier versions a MediaStore query
 * selects images whose path contains that folder. Tapping an image opens ViewSharePhoto_Activity
 * with its path, and the back key or the toolbar home button finishes the screen.
 */
package eltavel.instasizenocrop.bririza;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.bririza.callbacks.CreationBackAction;
import app.bririza.callbacks.PermissionRequestActivity;
import app.editor.adapter.AlbumAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Creation_Activity extends PermissionRequestActivity {




    public ImageView noPhotoView;
    /**
     * Paths of the saved images; the grid adapter and the click listener index the same list, so
     * grid positions match list positions.
     */
    public ArrayList<String> photoPaths;

    /**
     * Loaded once in onCreate; its ad events go to a CreationBackAction built with this activity.
     */
    public InterstitialAd interstitialAd;

    public int mToolbarColor;
    public String mToolbarTitle;
    public int mToolbarWidgetColor;


    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Runs from a Runnable posted to adContainer, so the container has been laid out and getAdSize
     * can read its real width.
     */
    private void loadBannerAd() {
        // Remove the previous banner ads that had loaded
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        adContainer.removeAllViews();
        // add a new banner ad to adContainer
        adContainer.addView(adView);
        adView.setAdSize(getAdSize());
        // request ad
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp, the unit the adaptive banner size is built
     * from.
     */
    private AdSize getAdSize() {
        // Determine the width available for the banner


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The pixel width is divided by the display density to get dp.
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A container that reports a width of 0 has not been measured yet, so the full screen
        // width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080 px container at density 2.75 gives (int)(1080 / 2.75) = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Use the width to create the banner ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onCreate( Bundle savedInstanceState_ )
    {
        super.onCreate( savedInstanceState_ );
        // Layout
        setContentView( R.layout.activity_creation );

        Intent intent = getIntent();
        // Each toolbar colour comes from an intent extra and falls back to a colour resource when
        // the caller supplied none.
        mToolbarColor = intent.getIntExtra( "com.yalantis.ucrop.ToolbarColor",
                androidx.core.content.ContextCompat.getColor( this, R.color.ucrop_color_toolbar ) );

        mToolbarWidgetColor = intent.getIntExtra( "com.yalantis.ucrop.UcropToolbarWidgetColor",
                androidx.core.content.ContextCompat.getColor( this, R.color.ucrop_color_toolbar_widget ) );

        mToolbarTitle = intent.getStringExtra( "com.yalantis.ucrop.UcropToolbarTitleText" );
        // A missing or empty title falls back to the mycreation string resource.
        mToolbarTitle = !TextUtils.isEmpty( mToolbarTitle )
                ? mToolbarTitle
                : getResources().getString( R.string.mycreation );
        // Toolbar
        //@formatter:off
        Toolbar toolbar = findViewById( R.id.toolbar );

        toolbar.setBackgroundColor( mToolbarColor );
        toolbar.setTitleTextColor( mToolbarWidgetColor );

        TextView toolbarTitle = toolbar.findViewById( R.id.toolbarTitle );
        toolbarTitle.setTextColor( mToolbarWidgetColor );
        toolbarTitle.setText( mToolbarTitle );

        // Color buttons inside the Toolbar
        Drawable stateButtonDrawable = androidx.core.content.ContextCompat.getDrawable( this, R.drawable.ucrop_ic_cross ).mutate();
        stateButtonDrawable.setColorFilter( mToolbarWidgetColor, PorterDuff.Mode.SRC_ATOP );
        toolbar.setNavigationIcon( stateButtonDrawable );

        setSupportActionBar( toolbar );
        
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Hides the action bar's own title, because the toolbarTitle view already shows it.
        if( actionBar != null ) {
			actionBar.setDisplayShowTitleEnabled( false );
        }
        //@formatter:on

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after the first layout pass, when adContainer has a
        // width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });


//Load list images created of app
        ArrayList<String> temp = new ArrayList<String>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the folder does not exist, listFiles returns null and the loop throws; the
                // outer catch then leaves the list empty, so the no-photo image is shown.
                String path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "NoCropSquare";
                File f = new File(path);
                File[] files = f.listFiles();
                for (File inFile : files) {
                    // A failure on one file is logged and skipped, so the remaining files are
                    // still listed.
                    try {
                        if (inFile.isFile()) {
                            temp.add(inFile.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The listing comes in no set order; names start with the save date and time, so
                // reverse name order puts the newest image first.
                Collections.sort(temp, Collections.reverseOrder());//for show new Image on top
            } else {
                String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
                // The LIKE pattern matches any file path with a NoCropSquare directory component,
                // and date_added DESC puts the newest image first.
                String selection = "_data like ? ";
                String selectionArgs[] = new String[] { "%/NoCropSquare/%" };
                String sortOrder = "date_added DESC";
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        selection, selectionArgs, sortOrder);
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursor.moveToNext()) {
                    temp.add(cursor.getString(dataColumnIndex));

                }
                cursor.close();
            }
        } catch (Exception e) {
            // A failure while listing, such as a null cursor, is only logged, and the screen opens
            // with whatever paths were gathered before it.
            e.printStackTrace();
        }



        photoPaths = temp;
//display no photo
        noPhotoView = findViewById( R.id.imgNoPhoto );
        // check if photo folder is empty

        if (photoPaths.isEmpty()) {

            // With no paths, only the placeholder image is shown and the grid gets no adapter.
            noPhotoView.setVisibility(View.VISIBLE);
        } else {
            // display images to the grid view
            noPhotoView.setVisibility(View.GONE);

            GridView grid = findViewById( R.id.gridviewAlbum );
            AlbumAdapter adapter = new AlbumAdapter( photoPaths, this );
            grid.setAdapter( adapter );
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                    if (photoPaths != null && !photoPaths.isEmpty()) {
                        Intent intent = new Intent().setClass(Creation_Activity.this, ViewSharePhoto_Activity.class);

                        // The stored value is a plain file path, so the parsed Uri has no scheme
                        // and carries that path as its path.
                        Uri photoUri = Uri.parse(photoPaths.get(position));
                        intent.setData(photoUri);

                        startActivity(intent);
                    }
                }
            });

        }


//Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial));
        // The listener is set before loadAd so it receives the events of this load.
        interstitialAd.setAdListener(new CreationBackAction(this));

        AdRequest adRequest_int = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest_int);
    }



    @Override
    public boolean onKeyDown( int keyCode_, KeyEvent event_ )
    {
        // Close the screen on the back key
        if ( keyCode_ == KeyEvent.KEYCODE_BACK )
        {
            this.finish();
        }
        return super.onKeyDown( keyCode_, event_ );
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // A tap on the toolbar's navigation icon arrives as android.R.id.home and closes the
        // screen.
        if( item.getItemId() == android.R.id.home ) {
			this.finish();
        }
        return super.onOptionsItemSelected( item );
    }
}
