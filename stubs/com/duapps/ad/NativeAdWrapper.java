// Stand-in for the DU ad SDK's wrapper of an AdMob native ad (the SDK is not served by any
// registry): the ad's texts as the SDK's native ad hands them on.
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

final class NativeAdWrapper implements NativeAd {
    final com.google.android.gms.ads.formats.NativeAd ad;

    NativeAdWrapper(com.google.android.gms.ads.formats.NativeAd ad) {
        this.ad = ad;
    }

    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }

    @Override
    public String getAdTitle() {
        return text(ad.getHeadline());
    }

    @Override
    public String getAdCallToAction() {
        return text(ad.getCallToAction());
    }
}
