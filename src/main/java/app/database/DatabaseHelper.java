package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    public static String databasePath;

    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "odb.sqlite", null, 1);

        this.context = context;
    }

    public static void initDatabasePath(Context context) {
        databasePath = "/data/data/" + context.getPackageName() + "/databases/";
    }

    /**
     * Opens the file directly with OPEN_READWRITE rather than through getWritableDatabase, so
     * onCreate and onUpgrade never run here.
     */
    public void openDatabase() {
        String dbPath = context.getDatabasePath("odb.sqlite").getPath();

        // Reuses an open handle so repeated calls do not leak connections.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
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

        // Keeps journaling to a single file.
        db.disableWriteAheadLogging();
    }

}
