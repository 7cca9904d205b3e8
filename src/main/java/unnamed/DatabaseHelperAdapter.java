/*
 * Implements DatabaseHelper by forwarding getDatabase and the write-ahead logging setting to a
 * SqliteHelper built in the constructor.
 */
package unnamed;

import android.content.Context;

final class DatabaseHelperAdapter implements DatabaseHelper {
	private final SqliteHelper helper;

	DatabaseHelperAdapter(Context context, String name, DatabaseCallback databaseCallback) {
		// A one-slot array is handed to the helper; this adapter keeps no reference to it.
		SqliteDatabaseWrapper[] databaseHolder = new SqliteDatabaseWrapper[1];
		this.helper = new SqliteHelper(context, name, databaseHolder, databaseCallback);
	}

	@Override
	public final Database getDatabase() {
		return helper.getDatabase();
	}

	@Override
	public final void setWriteAheadLoggingEnabled(boolean enable) {
		helper.setWriteAheadLoggingEnabled(enable);
	}
}
