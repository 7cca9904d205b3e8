/*
 * Opens the cache's SQLite file at schema version 1 with the application context and creates one
 * table whose rows are keyed by id and url together.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CacheDatabaseHelper extends SQLiteOpenHelper {

	CacheDatabaseHelper(String name) {
		super(AppContext.getContext(), name, null, 1);
	}

	@Override
    public final void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE cache (id INTEGER NOT NULL, url TEXT NOT NULL, size INTEGER NOT NULL, created INTEGER NOT NULL, info BLOB NOT NULL, data BLOB, PRIMARY KEY (id, url));");
	}

	@Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
