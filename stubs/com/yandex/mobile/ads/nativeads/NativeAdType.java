// Stand-in for the Yandex mobile ads SDK's native ad types (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public enum NativeAdType {
    APP_INSTALL, CONTENT, IMAGE
}
