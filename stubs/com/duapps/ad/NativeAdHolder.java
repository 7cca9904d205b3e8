// Stand-in for the DU ad SDK's holder of one AdMob native ad load (the SDK is not served by any
// registry): it listens to the load, hands its outcome to the loader's callback and, once filled,
// is the ad that the loader hands out while it is fresh.
package com.duapps.ad;

import android.content.Context;

import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.AdListener;

final class NativeAdHolder extends AdListener implements NativeAd {
    /** How long a loaded ad may be shown. */
    private static final long VALIDITY_MS = 60 * 60 * 1000L;

    final Context context;
    final int placementId;
    final String itemType;
    LoadCallback callback;
    private NativeAdWrapper ad;
    private long loadedAt;

    NativeAdHolder(Context context, int placementId, String itemType) {
        this.context = context;
        this.placementId = placementId;
        this.itemType = itemType;
    }

    void setAd(NativeAdWrapper ad) {
        this.ad = ad;
        this.loadedAt = System.currentTimeMillis();
    }

    boolean isValid() {
        return ad != null && System.currentTimeMillis() - loadedAt < VALIDITY_MS;
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) {
            callback.onLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public String getAdTitle() {
        return ad == null ? null : ad.getAdTitle();
    }

    @Override
    public String getAdCallToAction() {
        return ad == null ? null : ad.getAdCallToAction();
    }
}
