// Stand-in for the DU ad SDK's listener of a native ad (the SDK is not served by any registry).
package com.duapps.ad;

public interface DuAdListener {
    void onError(DuNativeAd nativeAd, AdError adError);

    void onAdLoaded(DuNativeAd nativeAd);

    void onClick(DuNativeAd nativeAd);
}
