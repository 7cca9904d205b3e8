package com.duapps.ad;

import unnamed.NativeAppInstallAd2;
import unnamed.OnAppInstallAdLoadedListener;

final class AppInstallAdListener implements
        OnAppInstallAdLoadedListener {
    final AdmobNativeLoader loader;
    final NativeAdHolder adHolder;

    AppInstallAdListener(AdmobNativeLoader loader, NativeAdHolder adHolder) {
        this.loader = loader;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAppInstallAdLoaded(
            NativeAppInstallAd2 ad) {
        // The holder is queued only once the ad arrives. It is added under the list lock, which
        // pollAd and countValidAds also hold.
        if (ad != null) {
            synchronized (loader.pendingAds) {
                adHolder.setAd(new NativeAdWrapper(ad));
                loader.pendingAds.add(adHolder);
            }
        }
    }
}
