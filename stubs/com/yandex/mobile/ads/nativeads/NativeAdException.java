// Stand-in for the Yandex mobile ads SDK's error of binding a native ad to a view (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
