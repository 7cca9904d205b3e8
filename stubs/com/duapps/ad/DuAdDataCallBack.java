// Stand-in for the DU ad SDK's callback of an ad loader's data (the SDK is not served by any registry).
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

public interface DuAdDataCallBack {
    void onAdLoaded(NativeAd nativeAd);

    void onAdClick();

    void onAdError(AdError adError);
}
