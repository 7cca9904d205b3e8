package com.yandex.mobile.ads.network.loader;

import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.network.core.toolbox.CacheHeaderParser;

/**
 * Use this type of request only if you want to get non processed response from
 * server.
 */
public final class StringRequest extends TimeoutRequest<NetworkResponse> {

    /**
     * Uses method 0, like ImageRequest.
     */
    public StringRequest(final String url,
                         final Listener<NetworkResponse> listener) {
        super(0, url, listener);
    }

    @Override
    protected final Response<NetworkResponse> parseNetworkResponse(final NetworkResponse response) {
        // The status code is not checked. Any response that reaches this method is delivered
        // unchanged as a success.
        return Response.success(response,
                CacheHeaderParser.parseCacheHeaders(response));
    }
}
