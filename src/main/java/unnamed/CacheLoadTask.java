/*
 * Loads the cache index off the main thread. doInBackground opens the database and builds one
 * SqliteCacheEntry per row, oldest first. onPostExecute then publishes the database and entries
 * into the owning SqliteHttpCache, marks it ready and runs the tasks its post queued.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import java.util.ArrayList;

final class CacheLoadTask extends AsyncTask {

	CacheLoadTask(SqliteHttpCache cache, SQLiteOpenHelper helper) {
		super();
		this.owner = cache;
		this.helper = helper;
	}

	private SQLiteDatabase loadEntries() {
		SQLiteDatabase writableDatabase;
		try {
			writableDatabase = helper.getWritableDatabase();
			// Ordering by created ascending puts the newest rows into the LRU map last, so they
			// count as most recently used and older ones are evicted first.
			Cursor cursor = writableDatabase.query("cache", SqliteHttpCache.columns,
					null, null, null, null, "created ASC", null);
			try {
				while (cursor.moveToNext()) {
					int id = cursor.getInt(0);
					String url = cursor.getString(1);
					long size = cursor.getLong(2);
					SqliteCacheEntry entry = new SqliteCacheEntry(
							writableDatabase, url, id, size);
					loadedEntries.add(entry);
				}
			} finally {
				cursor.close();
			}

		} catch (SQLiteException s) {
			// A null database makes SqliteHttpCache keep later responses in memory only.
			writableDatabase = null;
		}
		return writableDatabase;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadEntries();
	}

	@Override
	protected final void onPostExecute(Object object) {
		SQLiteDatabase database = (SQLiteDatabase) object;
		synchronized (owner.memory) {
			owner.database = database;
			int maxId = 0;
			for (SqliteCacheEntry entry : loadedEntries) {
				maxId = Math.max(maxId, entry.id);
				owner.memory.put(entry.url, entry);
			}
			// Taking the maximum keeps nextId above every loaded id, so new inserts don't reuse an
			// existing (id, url) key.
			owner.nextId = Math.max(owner.nextId, maxId + 1);
		}
		owner.ready = true;
		for (Runnable task : owner.pendingTasks) {
			task.run();
		}
		owner.pendingTasks.clear();
	}

	private final ArrayList<SqliteCacheEntry> loadedEntries = new ArrayList<SqliteCacheEntry>();
	final SqliteHttpCache owner;
	private final SQLiteOpenHelper helper;
}
