/*
 * Base class for one HTTP request. It carries the URL, method, timeout, retry budget and priority,
 * plus the callbacks that HttpDownload invokes. Subclasses must handle success and errors. The
 * other hooks by default decline the response, follow redirects and send no cookies.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;

public abstract class HttpRequest {
    Consumer2<HttpRequest> pool;
    protected final int method;
    protected final String url;
    protected final int timeoutSeconds;
    private int retriesLeft;
    public final int priority;

    protected HttpRequest(String str, int priority) {
        // Shorthand for a GET with default options, because the null resolves to the
        // RequestOptions overload.
        this(str, null, priority);
    }

    protected HttpRequest(String url, int method, int priority) {
        this(url, method, null, priority);
    }

    protected HttpRequest(String url, int method, RequestOptions options, int priority) {
        this.url = url;
        this.method = method;
        // Negative option values are clamped to zero. Without options, the defaults are 30 seconds
        // and 5 retries.
        if (options != null) {
            this.timeoutSeconds = Math.max(0, options.timeoutSeconds);
            this.retriesLeft = Math.max(0, options.retries);
        } else {
            this.timeoutSeconds = 30;
            this.retriesLeft = 5;
        }
        this.priority = priority;
    }

    protected HttpRequest(String url, RequestOptions options, int priority) {
        this(url, HttpMethod2.GET, options, priority);
    }

    protected void setSink(final HeaderEditor sink) {
    }

    /**
     * Each call spends one retry: with 5 left, it returns true five times and then false.
     */
    protected boolean consumeRetry(int i) {
        if (this.retriesLeft > 0) {
            this.retriesLeft--;
            return true;
        }
        return false;
    }

    protected abstract boolean onResponse(HttpResponse response) throws IOException;

    protected boolean onConnected(CompressionMode2 mode, boolean z) {
        return true;
    }

    protected boolean usesCache() {
        return true;
    }

    protected boolean onOtherStatus(HttpResponse response) throws IOException {
        return false;
    }

    public final void release() {
        // Without a pool, release does nothing.
        if (pool != null) {
            pool.accept(this);
        }
    }

    protected boolean onAccepted(HttpResponse response) {
        return false;
    }

    protected boolean onNotModified(HttpResponse response) {
        return false;
    }

    protected abstract void onError(boolean z, String str);

    protected CookieManager getCookieManager() {
        return null;
    }
}
