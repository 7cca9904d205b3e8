// Stand-in for the Yandex mobile ads SDK's listener of a native ad's events (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
