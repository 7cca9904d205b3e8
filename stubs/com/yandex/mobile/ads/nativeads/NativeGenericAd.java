// Stand-in for the Yandex mobile ads SDK's native ad (the SDK is not served by any registry): its type and assets.
package com.yandex.mobile.ads.nativeads;

public interface NativeGenericAd {
    NativeAdAssets getAdAssets();

    NativeAdType getAdType();

    void setAdEventListener(NativeAdEventListener listener);
}
