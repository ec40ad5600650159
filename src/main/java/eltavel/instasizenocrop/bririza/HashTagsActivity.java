package eltavel.instasizenocrop.bririza;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.editor.adapter.TagsAdapter;
import app.model.DetailedItem;

import java.util.List;

/**
 * The hashtag sets of the category Hash_MainActivity hands over in "id_cat", titled by "title".
 * The database is already copied from assets by Hash_MainActivity.
 */
public class HashTagsActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    public List<DetailedItem> hashtags;
    public TagsAdapter tagsAdapter;

    public DatabaseHelper dbHelper;

    @Override
    public void onCreate( Bundle savedInstanceState_ )
    {
        super.onCreate( savedInstanceState_ );
        setContentView( R.layout.activity_hashtags );
        // The theme has no action bar, so the heading is the layout's own TextView.
        ( (TextView) findViewById( R.id.tvTitle ) ).setText( getIntent().getStringExtra( "title" ) );

        // Created before the query below, which reads through it.
        dbHelper = new DatabaseHelper( this );

        recyclerView = findViewById( R.id.rvHashtags );
        // Vertical and not reversed, so the sets appear in the order getListHashtags returns them.
        recyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );

        // 0 when the extra is missing; the list is then whatever getListHashtags returns for
        // category 0.
        hashtags = dbHelper.getListHashtags( getIntent().getIntExtra( "id_cat", 0 ) );
        // The activity is the adapter's context, since its copy-and-open dialog needs the
        // AppCompat theme.
        tagsAdapter = new TagsAdapter( this, hashtags );
        recyclerView.setAdapter( tagsAdapter );
    }
}
