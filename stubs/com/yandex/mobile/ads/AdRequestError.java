// Stand-in for the Yandex mobile ads SDK's error of an ad request (the SDK is not served by any registry): a code and the
// response if one came.
package com.yandex.mobile.ads;

import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.network.core.error.RequestError;

public class AdRequestError extends RequestError {
    public static final int CODE_INTERNAL = 1;
    public static final int CODE_NO_FILL = 4;
    public static final int CODE_NETWORK = 2;

    private final int code;

    public AdRequestError(NetworkResponse response, int code) {
        super(response);
        this.code = code;
    }

    /** No response is a network error, 204 is no fill, anything else an internal error. */
    public static AdRequestError fromResponse(NetworkResponse response) {
        if (response == null) {
            return new AdRequestError(null, CODE_NETWORK);
        }
        return new AdRequestError(response, response.statusCode == 204 ? CODE_NO_FILL : CODE_INTERNAL);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        switch (code) {
            case CODE_NO_FILL:
                return "Ad request completed successfully, but there are no ads available";
            case CODE_NETWORK:
                return "Network error";
            default:
                return "Internal error";
        }
    }
}
