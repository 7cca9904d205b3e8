package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search engines that the user added, with the category of the new search bar they belong to
 * ("" for none). The database also remembers whether the custom engines of the old engine store
 * were moved into it (migrated).
 */
final class CustomEngineDatabase extends SQLiteOpenHelper {
    static CustomEngineDatabase instance;

    private static final String TABLE = "engines";
    /** user_version once the old custom engines were moved in. */
    private static final int MIGRATED_VERSION = 2;

    boolean migrated;
    private SQLiteDatabase db;

    CustomEngineDatabase() {
        this(AppContext.getApplicationContext());
    }

    CustomEngineDatabase(Context context) {
        super(context, "custom_search_engines.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " keyword TEXT, url TEXT, suggest_url TEXT, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    final void open() {
        db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT value FROM meta WHERE key = ?", new String[] {"migrated"});
        try {
            migrated = cursor.moveToFirst() && cursor.getInt(0) >= MIGRATED_VERSION;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS meta (key TEXT PRIMARY KEY, value INTEGER)");
    }

    final void beginTransaction() {
        db.beginTransaction();
    }

    /** Commits what was moved in and marks the database migrated. */
    final void endTransaction() {
        ContentValues values = new ContentValues();
        values.put("key", "migrated");
        values.put("value", MIGRATED_VERSION);
        db.insertWithOnConflict("meta", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.setTransactionSuccessful();
        db.endTransaction();
        migrated = true;
    }

    final void insertEngine(String name, String keyword, String url, String suggestUrl, String category) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("keyword", keyword);
        values.put("url", url);
        values.put("suggest_url", suggestUrl);
        values.put("category", category);
        db.insert(TABLE, null, values);
    }

    final void deleteEngine(String name, String url, String category) {
        db.delete(TABLE, "name = ? AND url = ? AND category = ?",
                new String[] {name, url, category == null || SearchCategoryStore.WEB_CATEGORY.equals(category) ? "" : category});
    }

    final void loadEngines(CustomEnginesLoadCallback callback) {
        Cursor cursor = db.query(TABLE, new String[] {"name", "keyword", "url", "suggest_url", "category"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                callback.onEngineLoaded(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
            }
        } finally {
            cursor.close();
        }
    }
}
