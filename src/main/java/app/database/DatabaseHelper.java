/*
 * Reads hashtag categories, and the hashtag sets in each category, from a SQLite file named
 * odb.sqlite in the app's database directory. openDatabase lazily opens that file read-write into
 * the shared database field. Both query methods call it first, so callers need no set-up step. The
 * create and upgrade hooks are empty, so nothing here builds the tables. initDatabasePath
 * separately stores that directory in a static field.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.DetailedItem;
import app.model.LabelItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    public static String databasePath;

    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "odb.sqlite", null, 1);

        this.context = context;
    }

    public static void initDatabasePath(Context context) {
        // getParent drops the file name, so a path ending in databases/odb.sqlite is stored as the
        // folder ending in databases/, with the slash appended so names can be concatenated.
        databasePath = context.getDatabasePath("odb.sqlite").getParent() + "/";
    }

    public void openDatabase() {
        String dbPath = context.getDatabasePath("odb.sqlite").getPath();

        // A new connection is opened only when there is none or the previous one was closed, so
        // repeated queries reuse one handle.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * The hashtag categories of the bundled database, in id order.
     */
    public List<LabelItem> getListCategories() {
        openDatabase();
        List<LabelItem> categories = new ArrayList<>();
        // Column indexes 0 and 1 follow the SELECT order, id then name.
        Cursor cursor = database.rawQuery("SELECT id, name FROM categories ORDER BY id", null);
        while (cursor.moveToNext()) {
            categories.add(new LabelItem(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return categories;
    }

    /**
     * The hashtag sets of one category, in id order, each with its title and hashtags.
     */
    public List<DetailedItem> getListHashtags(int idCat) {
        openDatabase();
        List<DetailedItem> hashtags = new ArrayList<>();
        // The category id is bound as a string argument; an id with no rows yields an empty list.
        Cursor cursor = database.rawQuery("SELECT id, title, tags FROM hashtags WHERE id_cat = ? ORDER BY id",
                new String[]{String.valueOf(idCat)});
        while (cursor.moveToNext()) {
            hashtags.add(new DetailedItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return hashtags;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Write-ahead logging is switched off for each database the helper opens through its own
        // getters.
        db.disableWriteAheadLogging();
    }

}
