/*
 * Lists hashtag categories, read through DatabaseHelper from a SQLite file that is copied out of
 * the app assets on first launch. Tapping a category records its position and shows the
 * interstitial ad if one is loaded. Closing the ad opens HashTagsActivity for that position and
 * requests the next ad; when no ad is loaded, the category opens at once. The RTL flag in
 * SharedFlags switches the layout direction before the view is set.
 */
package eltavel.instasizenocrop.bririza;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.SharedFlags;
import app.editor.adapter.HashCategoryAdapter;
import app.database.DatabaseHelper;
import app.model.LabelItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class Hash_MainActivity extends AppCompatActivity implements HashCategoryAdapter.OnCategoryClickListener
{
    public RecyclerView recyclerView;
    public List<LabelItem> categories ;
    public HashCategoryAdapter categoryAdapter;

    

    public InterstitialAd interstitialAd;

    
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate( Bundle savedInstanceState_ )
    {
        super.onCreate( savedInstanceState_ );
    	// Setting the layout direction needs API 17 (JELLY_BEAN_MR1); older versions keep the
    	// default direction.
    	if( SharedFlags.rtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			getWindow().getDecorView().setLayoutDirection( View.LAYOUT_DIRECTION_RTL );
        }
        setContentView( R.layout.hash_activity_main );
        // Must run before the copy below, which builds its output file name from
        // DatabaseHelper.databasePath.
        DatabaseHelper.initDatabasePath( this );

        dbHelper = new DatabaseHelper( this );

        recyclerView = findViewById( R.id.categories );
        recyclerView.setHasFixedSize( true );
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager( llm );

        // The asset copy runs only when no database file exists yet, so later launches reuse the
        // file already in place.
        if( !getApplicationContext().getDatabasePath( "odb.sqlite" ).exists() )
        {
            // Opening the database once makes the helper create the database file, which the copy
            // then overwrites with the asset's bytes.
            dbHelper.getReadableDatabase();
            try
            {
                InputStream myInput = getAssets().open( "odb.sqlite" );

                // Path to the just created empty db
                String outFileName = DatabaseHelper.databasePath + "odb.sqlite";

                FileOutputStream myOutput = new FileOutputStream( outFileName );

                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // Copies up to 1024 bytes per pass; read returns -1 at the end of the stream,
                // which ends the loop.
                while( (length = myInput.read( buffer )) > 0 )
                {
                    myOutput.write( buffer, 0, length );
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();
                Log.w( Hash_MainActivity.class.getSimpleName(), "DB copied" );
            }
            catch( Exception e )
            {
                e.printStackTrace();
                // On a failed copy onCreate stops here, leaving the list empty and no ad loaded.
                // The partial file is removed, so the next launch copies again.
                getApplicationContext().getDatabasePath( "odb.sqlite" ).delete();
                return;
            };
        }

        categories = dbHelper.getListCategories();
        categoryAdapter=new HashCategoryAdapter(this,categories);
        categoryAdapter.listener = this;

        recyclerView.setAdapter(categoryAdapter);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial));


        AdRequest adRequest_int = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest_int);



        // onAdClosed reads selectedPosition, which onItemClick sets just before show(), so the
        // screen that opens is the category that was tapped.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Hash_MainActivity.this, HashTagsActivity.class);
                // The id_cat and title extras carry the category's id and label to
                // HashTagsActivity, as in the no-ad path of onItemClick.
                intent.putExtra("id_cat", categories.get(selectedPosition).id);
                intent.putExtra("title", categories.get(selectedPosition).label);

                Hash_MainActivity.this.startActivityForResult(intent, 1);
                // A fresh request after each close lets a later tap show an ad again.
                AdRequest adRequest_int = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest_int);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }

            @Override
            public void l() {

            }


        });


    }
    /**
     * Position of the last tapped category, kept in a field because the ad callback runs later.
     */
    public int selectedPosition;

    @Override
    public void onItemClick(View view, final int position) {
        selectedPosition = position;

        // Without a loaded ad, the category opens immediately with the same extras the ad callback
        // would send.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
        Intent intent = new Intent(this, HashTagsActivity.class);
        intent.putExtra("id_cat", categories.get(position).id);
        intent.putExtra("title", categories.get(position).label);

        this.startActivityForResult(intent, 1);
}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
