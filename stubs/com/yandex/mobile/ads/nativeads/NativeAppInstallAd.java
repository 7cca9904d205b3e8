// Stand-in for the Yandex mobile ads SDK's native app install ad (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public final class NativeAppInstallAd extends AbstractNativeAd {
    public NativeAppInstallAd(NativeAdAssets assets) {
        super(NativeAdType.APP_INSTALL, assets);
    }

    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        bind(view);
    }
}
