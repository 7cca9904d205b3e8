package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper that passes creation and upgrades to a DatabaseCallback. The one-element holder
 * keeps the wrapper of the open database, so every caller gets the same wrapper until the framework
 * hands out another database.
 */
final class SqliteHelper extends SQLiteOpenHelper {
	private final SqliteDatabaseWrapper[] databaseHolder;
	private final DatabaseCallback callback;

	SqliteHelper(Context context, String name, SqliteDatabaseWrapper[] databaseHolder, DatabaseCallback callback) {
		super(context, name, null, callback.version);
		this.databaseHolder = databaseHolder;
		this.callback = callback;
	}

	final Database getDatabase() {
		return wrap(getWritableDatabase());
	}

	private SqliteDatabaseWrapper wrap(SQLiteDatabase database) {
		SqliteDatabaseWrapper wrapper = databaseHolder[0];
		if (wrapper == null || wrapper.database != database) {
			wrapper = new SqliteDatabaseWrapper(database);
			databaseHolder[0] = wrapper;
		}
		return wrapper;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		callback.onCreate(wrap(database));
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		callback.onUpgrade(wrap(database), oldVersion, newVersion);
	}

	@Override
	public final synchronized void close() {
		super.close();
		databaseHolder[0] = null;
	}
}
