/*
 * Puts a loaded content ad into the loader's pool. The ad is wrapped into this request's holder,
 * and the holder is appended to pendingAds under the list's lock, the same lock pollAd and
 * countValidAds take. Null ads are ignored.
 */
package com.duapps.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

final class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final AdmobNativeLoader loader;
    final NativeAdHolder adHolder;

    ContentAdListener(AdmobNativeLoader loader,
                      NativeAdHolder adHolder) {
        this.loader = loader;
        this.adHolder = adHolder;
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd ad) {
        if (ad != null) {
            synchronized (loader.pendingAds) {
                adHolder.setAd(new NativeAdWrapper(ad));
                loader.pendingAds.add(adHolder);
            }
        }
    }
}
