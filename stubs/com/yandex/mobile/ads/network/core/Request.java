// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// one HTTP request with its method, URL, headers, body and the parsing of its response.
package com.yandex.mobile.ads.network.core;

import com.yandex.mobile.ads.network.core.error.RequestDataException;
import com.yandex.mobile.ads.network.core.error.RequestError;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> implements Comparable<Request<T>> {
    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy;
    private boolean shouldCache = true;
    private boolean canceled;
    private Integer sequence = 0;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() throws RequestDataException {
        return Collections.emptyMap();
    }

    public byte[] getBody() throws RequestDataException {
        return null;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public final void disableCaching() {
        shouldCache = false;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected RequestError parseNetworkError(RequestError error) {
        return error;
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(RequestError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /** Parses a received response and hands the result or the error to the listener. */
    public final void deliver(NetworkResponse networkResponse) {
        Response<T> response = parseNetworkResponse(networkResponse);
        if (response.isSuccess()) {
            deliverResponse(response.result);
        } else {
            deliverError(parseNetworkError(response.error));
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        return sequence - other.sequence;
    }
}
