package unnamed;

public interface HttpCache {

	/**
	 * Returns the cached response for a URL. Returns null if unknown/invalid.
	 */
	HttpResponse get(String url);

	/**
	 * Add or update a response in the cache.
	 * 
	 * <p>
	 * The cache may immediately drop the response (reading it out of the
	 * cache will return null.)
	 * 
	 * @param url
	 *            the url that was fetched
	 * @param method
	 *            the request method that was used
	 * @param response
	 *            the response to cache. This object may be possibly reused
	 *            by the cache, so don't expect to be able to make any
	 *            assumption about its life cycle.
	 */
	HttpResponse put3(String url, int method, HttpResponse response);

	/** The same as put3, under the name some callers use. */
	default HttpResponse put(String url, int method, HttpResponse response) {
		return put3(url, method, response);
	}

	
	/**
	 * Runs a task once the cache is ready to use. It may run immediately.
	 */
	void post(Runnable task);
}
