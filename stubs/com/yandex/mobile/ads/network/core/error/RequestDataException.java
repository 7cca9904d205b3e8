// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// a request whose headers or body can't be made.
package com.yandex.mobile.ads.network.core.error;

public class RequestDataException extends RequestError {
    public RequestDataException(String message) {
        super(message);
    }
}
