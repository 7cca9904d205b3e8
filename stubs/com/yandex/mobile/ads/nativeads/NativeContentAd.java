// Stand-in for the Yandex mobile ads SDK's native content ad (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public final class NativeContentAd extends AbstractNativeAd {
    public NativeContentAd(NativeAdAssets assets) {
        super(NativeAdType.CONTENT, assets);
    }

    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        bind(view);
    }
}
