/*
 * Base for the SDK's requests. It turns off caching and sets a ten-second retry policy, which
 * subclasses may replace afterwards. It also delivers parsed results to a listener that receives
 * both the results and the errors.
 */
package com.yandex.mobile.ads.network.loader;

import com.yandex.mobile.ads.network.core.Request;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.network.core.RetryPolicy;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutRequest<T> extends Request<T> {

    private static final int DEFAULT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    private final Listener<T> listener;

    public TimeoutRequest(final int method,
                          final String url,
                          final Listener<T> listener) {
        super(method, url, listener);
        disableCaching();
        // Subclasses such as AdRequest2 call setRetryPolicy again after this constructor, so this
        // value is only the default.
        setRetryPolicy(new RetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0F));
        this.listener = listener;
    }

    @Override
    protected final void deliverResponse(final T response) {
        // A null listener is allowed, and the successful result is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Receives both the parsed response and the request errors.
     */
    public interface Listener<T> extends Response.ErrorListener, Response.Listener<T> {
    }
}
