/*
 * Cache entry whose response lives in one row of the cache table, found by id and url. An entry
 * built from a response queues the row insert and passes a one-count latch to that task, which
 * read waits on before querying. read decodes the status and headers from info and the body from
 * data.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class SqliteCacheEntry implements CacheEntry {

	SqliteCacheEntry(SQLiteDatabase database, String url, int id,
			long size) {
		this.database = database;
		this.url = url;
		this.id = id;
		this.size = size;
	}

	SqliteCacheEntry(SQLiteDatabase database, String url, int id,
			HttpResponse2 root) {
		this.database = database;
		this.url = url;
		this.id = id;
		// The size comes from the response before the row exists, so LRU accounting is immediate.
		this.size = root.contentLength();
		loadLatch = new CountDownLatch(1);
		SqliteHttpCache.execute(new CacheInsertTask(database, url, id, root,
				loadLatch), new Void[0]);
	}

	@Override
	public final long getSize() {
		return size;
	}

	@Override
	public final HttpResponse read() {
		CountDownLatch latch = loadLatch;
		if (latch != null) {
			try {
				latch.await();
			} catch (InterruptedException ignore) {
			}
			// Dropped after one wait, so later reads query at once; an interrupt also ends the
			// wait.
			loadLatch = null;
		}

		Cursor cursor = database.query("cache", SqliteHttpCache.blobColumns,
				"id = ? AND url = ?", new String[] { String.valueOf(id), url },
				null, null, null, "1");
		try {
			while (cursor.moveToNext()) {
				byte[] info = cursor.getBlob(0);
				if (info == null) {
					break;
				}
				byte[] content = cursor.getBlob(1);
				// Info layout: int status, int header-name count, then per name a UTF name, an int
				// value count and that many UTF values; e.g. 200, 1, "content-type", 1,
				// "text/html".
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(info));
				int statusCode = dis.readInt();
				int headerBlockCount = dis.readInt();
				Map<String, List<String>> responseHeaders = new HashMap<String, List<String>>(
						headerBlockCount);
				while (headerBlockCount-- > 0) {
					String name = dis.readUTF();
					int blockCount = dis.readInt();
					ArrayList<String> headers = new ArrayList<String>(blockCount);
					responseHeaders.put(name, headers);
					while (blockCount-- > 0) {
						headers.add(dis.readUTF());
					}
				}
				return new HttpResponse2(statusCode, responseHeaders, content);
			}
		} catch (IOException ignore) {
		} finally {
			cursor.close();
		}
		// Also reached when the row is gone, its info is null, or a blob is cut short.
		return null;
	}

	@Override
	public final void delete() {
		loadLatch = null;
		SqliteHttpCache.execute(
				new CacheDeleteTask2(database, url, id), new Void[0]);
	}

	private final SQLiteDatabase database;
	final String url;
	final int id;
	private final long size;
	private CountDownLatch loadLatch;
}
