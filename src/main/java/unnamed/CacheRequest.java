/*
 * HTTP request that downloads a URL and passes a non-null body to a background write into the disk
 * cache, reporting the result through its callback.
 */
package unnamed;

import java.io.IOException;

final class CacheRequest extends HttpRequest {
	final FileCache cache;
	final String url;
	final CacheCallback callback;

	public CacheRequest(FileCache cache, String url, CacheCallback callback) {
		super(url, FileCache.LIMITER, TaskConfig.DEFAULT);
		this.cache = cache;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected final void setSink(HeaderEditor headerEditor) {
		// The no-cache header is added only when the editor allows caching and a disk cache
		// exists.
		if(headerEditor.allowsCache()) {
			DiskCache diskCache = DiskCacheProvider.get(true);
			if(diskCache != null) {
				headerEditor.addHeader("x-opera-client-nocache", "1");
			}
		}
		super.setSink(headerEditor);
	}

	@Override
	protected final void onError(boolean isCritical, String message) {
		this.callback.onFailure();
	}

	@Override
	protected final boolean onResponse(HttpResponse httpResponse) throws IOException {
		byte[] data = httpResponse.getBody();
		boolean result;
		if(data != null) {
			FileCacheWriteTask task = new FileCacheWriteTask(cache, url, callback, data);
			// Returns whatever executeSafely reports for starting the write; the callback is
			// called later by FileCacheWriteTask.onPostExecute, not here.
			result = AsyncTaskHelper.executeSafely(task, new Void[0]);
		}
		else {
			// A null body returns false, and this method does not call the callback.
			result = false;
		}

		return result;
	}
}
