/*
 * HTTP cache with a kilobyte-bounded LRU map in front of an SQLite store whose index loads in the
 * background. Until loading ends, post queues tasks and new responses stay in memory only. get
 * drops entries that CachePolicy finds expired.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.LruCache;

import java.util.ArrayList;

public final class SqliteHttpCache extends BaseHttpCache {

	public SqliteHttpCache(String fileName) {
		execute(new CacheLoadTask(this, new CacheDatabaseHelper(fileName)),
				new Void[0]);
	}

	@Override
	public final HttpResponse get(String url) {
		CacheEntry entry;
		synchronized (memory) {
			entry = memory.get(url);
			if (entry == null) {
				return null;
			}
		}
		// Read runs outside the lock because a disk entry may block on its insert and on the
		// database query.
		HttpResponse response = entry.read();
		if (response == null || !CachePolicy.isExpired(response)) {
			return response;
		}
		synchronized (memory) {
			// Removes only if the url still maps to this entry, so a newer response stored in the
			// meantime survives.
			if (memory.get(url) == entry) {
				memory.remove(url);
			}
		}
		return null;
	}

	@SafeVarargs
	static <Params, Progress, Result> void execute(
			AsyncTask<Params, Progress, Result> task, Params... params) {
		AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), task, params);
	}

	@Override
	final HttpResponse storeInternal(String url, HttpResponse response,
			int cacheMode) {
		if (cacheMode != CacheMode.NOT_CACHEABLE
				&& cacheMode != CacheMode.EXPIRED) {
			long fileSize = response.contentLength();
			synchronized (memory) {
				// An unknown length or a size above the 2048 KB cap drops any older entry instead;
				// e.g. 3,145,728 bytes is 3072 KB, so it is not kept.
				if (fileSize < 0 || fileSize / 1024 > memory.maxSize()) {
					memory.remove(url);
				} else {
					if (!(response instanceof HttpResponse2)) {
						response = new HttpResponse2(response);
					}
					HttpResponse2 concatenatedResponse = (HttpResponse2) response;
					CacheEntry entry;
					if (database != null
							&& cacheMode == CacheMode.DISK) {
						int newId = nextId++;
						entry = new SqliteCacheEntry(database, url, newId,
								concatenatedResponse);
					} else {
						entry = new CacheEntryWrapper(
								concatenatedResponse);
					}
					// Replacing an older entry makes the LRU map delete that entry's storage.
					memory.put(url, entry);
				}
			}
		}
		// Callers get back the wrapped response when one was made.
		return response;
	}

	@Override
	public final void post(Runnable task) {
		UiThreads.init();
		if (ready) {
			task.run();
		} else {
			pendingTasks.add(task);
		}
	}

	final ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
	final LruCache<String, CacheEntry> memory = new MemoryLruCache();
	SQLiteDatabase database;
	int nextId;
	boolean ready;
	static final String[] columns = { "id", "url", "size" };
	static final String[] blobColumns = { "info", "data" };
}
