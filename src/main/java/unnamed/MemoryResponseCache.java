/*
 * Keeps responses in an LRU cache keyed by string, with a budget of 51200 counted in content
 * length. get drops entries that CachePolicy reports expired and returns null for misses;
 * storeInternal skips NO_STORE, wraps FORCE_MAX_AGE responses with a one-hour max-age, and caches
 * only responses that fit the budget, wrapped in HttpResponse2.
 */
package unnamed;

import android.util.LruCache;

public final class MemoryResponseCache extends BaseHttpCache {
    private final LruCache<String, HttpResponse> cache;
    private final long maxAgeSeconds = 3600;

    public MemoryResponseCache() {
        // Sized by the content length of the cached responses.
        this.cache = new LruCache<String, HttpResponse>(51200) {
            @Override
            protected final int sizeOf(String str, HttpResponse httpResponse) {
                // Each entry counts as its content length, so one response of 51200 fills the
                // whole cache.
                return (int) httpResponse.getContentLength();
            }
        };
    }

    @Override
    public final HttpResponse get(String str) {
        HttpResponse httpResponse;
        // Locking the cache makes the read, expiry check and removal one step for concurrent
        // callers.
        synchronized (this.cache) {
            HttpResponse httpResponse2 = this.cache.get(str);
            httpResponse = null;
            if (httpResponse2 != null) {
                if (CachePolicy.isExpired(httpResponse2)) {
                    this.cache.remove(str);
                } else {
                    httpResponse = httpResponse2;
                }
            }
        }
        return httpResponse;
    }

    @Override
    final HttpResponse storeInternal(String str, HttpResponse httpResponse, int i) {
        if (i == CacheMode.NO_STORE) {
            return httpResponse;
        }
        if (i == CacheMode.FORCE_MAX_AGE) {
            // maxAgeSeconds is fixed at 3600, so FORCE_MAX_AGE always wraps with "max-age=3600".
            if (this.maxAgeSeconds > 0) {
                httpResponse = new MaxAgeResponse(httpResponse, this.maxAgeSeconds);
            } else {
                return httpResponse;
            }
        }
        synchronized (this.cache) {
            // A response larger than the budget is not cached but is still returned, wrapped if
            // FORCE_MAX_AGE applied.
            if (httpResponse.getContentLength() <= this.cache.maxSize()) {
                if (!(httpResponse instanceof HttpResponse2)) {
                    httpResponse = new HttpResponse2(httpResponse);
                }
                this.cache.put(str, httpResponse);
            }
        }
        return httpResponse;
    }
}
