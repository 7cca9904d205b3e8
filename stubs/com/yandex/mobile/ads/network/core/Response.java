// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// the parsed result of a request, or its error.
package com.yandex.mobile.ads.network.core;

import com.yandex.mobile.ads.network.core.error.RequestError;

public final class Response<T> {
    public final T result;
    public final CacheEntry cacheEntry;
    public final RequestError error;

    private Response(T result, CacheEntry cacheEntry, RequestError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, CacheEntry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(RequestError error) {
        return new Response<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
