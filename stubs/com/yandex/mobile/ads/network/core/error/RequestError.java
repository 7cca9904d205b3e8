// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// the failure of a request, with the response if one came.
package com.yandex.mobile.ads.network.core.error;

import com.yandex.mobile.ads.network.core.NetworkResponse;

public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError() {
        this.networkResponse = null;
    }

    public RequestError(NetworkResponse networkResponse) {
        this.networkResponse = networkResponse;
    }

    public RequestError(String message) {
        super(message);
        this.networkResponse = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
