/*
 * Background task that writes downloaded bytes into the disk cache under the key derived from the
 * URL. On the UI thread it then reports the cached file or a failure to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

final class FileCacheWriteTask extends AsyncTask {
	final FileCache cache;
	private final String key;
	private final byte[] data;
	private final CacheCallback callback;

	public FileCacheWriteTask(FileCache cache, String key, CacheCallback callback, byte[] data) {
		super();
		this.cache = cache;
		this.key = key;
		this.callback = callback;
		this.data = data;
	}

	/**
	 * Returns false when there is no cache, when the entry cannot be opened for editing, or when
	 * writing throws; it returns true once commit has been called.
	 */
	private Boolean writeToCache() {
		boolean result;
		DiskCache diskCache = DiskCacheProvider.get(true);
		if(diskCache == null) {
			result = false;
		}
		else {
			CacheEditor editor = null;
			try {
				CacheEditor opened = diskCache.edit(DiskCacheProvider.toKey(this.key));
				if (opened == null) {
					result = false;
				}
				else {
					editor = opened;
					OutputStream stream = editor.newOutputStream();
					stream.write(this.data);
					stream.close();
					// a failed commit does not abort the entry
					editor = null;
					opened.commit();
					result = true;
				}
			} catch (IllegalStateException | IOException ignored) {
				result = false;
			} finally {
				// editor is still set only if a step before commit failed, and then the
				// half-written entry is aborted.
				if (editor != null) {
					try {
						editor.abort();
					} catch(IOException ignored2) {
					}
				}
			}
		}

		return Boolean.valueOf(result);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.writeToCache();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Boolean result = (Boolean) obj;
		if(result.booleanValue()) {
			// The file is looked up again by URL, and that lookup can return null.
			File target = FileCache.getCachedFile(this.key);
			this.callback.onSuccess(target);
		}
		else {
			this.callback.onFailure();
		}

	}
}
