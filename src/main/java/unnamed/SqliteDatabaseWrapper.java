package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A Database over one framework SQLiteDatabase.
 */
final class SqliteDatabaseWrapper implements Database {
	final SQLiteDatabase database;

	SqliteDatabaseWrapper(SQLiteDatabase database) {
		this.database = database;
	}
}
