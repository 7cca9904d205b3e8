/*
 * Puts a loaded app-install ad into the loader's pool. The ad is wrapped and stored in the holder
 * made for this request, and the holder is appended to pendingAds under the list's lock. A null ad
 * adds nothing.
 */
package com.duapps.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

final class AppInstallAdListener implements
        NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobNativeLoader loader;
    final NativeAdHolder adHolder;

    AppInstallAdListener(AdmobNativeLoader loader, NativeAdHolder adHolder) {
        this.loader = loader;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAppInstallAdLoaded(
            NativeAppInstallAd ad) {
        if (ad != null) {
            synchronized (loader.pendingAds) {
                adHolder.setAd(new NativeAdWrapper(ad));
                loader.pendingAds.add(adHolder);
            }
        }
    }
}
