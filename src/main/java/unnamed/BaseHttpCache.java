/*
 * Stores a response by classifying it with CachePolicy.decideCacheMode and passing that mode to
 * the subclass's storeInternal; post runs each task at once.
 */
package unnamed;

public abstract class BaseHttpCache implements HttpCache {

	@Override
	public final HttpResponse put3(String url, int method, HttpResponse response) {
		return storeInternal(url, response,
				CachePolicy.decideCacheMode(response, method));
	}

	@Override
	public void post(Runnable task) {
		task.run();
	}

	abstract HttpResponse storeInternal(String url, HttpResponse response,
			int cacheMode);
}
