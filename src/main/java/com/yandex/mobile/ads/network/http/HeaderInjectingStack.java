/*
 * Decorates another HttpStack so that every request carries the SDK user agent. It copies the
 * caller's headers, sets the user agent last, and passes the merged map to the wrapped stack.
 */
package com.yandex.mobile.ads.network.http;

import com.yandex.mobile.ads.HttpHeader;
import com.yandex.mobile.ads.ValidationPolicy;
import com.yandex.mobile.ads.network.core.Request;
import com.yandex.mobile.ads.network.core.error.RequestError;
import com.yandex.mobile.ads.network.core.toolbox.HttpStack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public final class HeaderInjectingStack implements HttpStack {

    private final HttpStack delegate;

    public HeaderInjectingStack(final HttpStack delegate) {
        this.delegate = delegate;
    }

    @Override
    public HttpResponse performRequest(final Request<?> request, final Map<String, String> additionalHeaders)
            throws IOException, RequestError {

        // Copying into a new map leaves the caller's additionalHeaders unchanged. It must not be
        // null, because putAll on null throws.
        final Map<String, String> headers = new HashMap<>();

        // Add the application configured headers first.
        headers.putAll(additionalHeaders);

        // Add user agent after the application headers, to be sure it overrides the application ones.
        headers.put(HttpHeader.USER_AGENT.getName(), ValidationPolicy.getUserAgent());

        return delegate.performRequest(request, headers);
    }
}
