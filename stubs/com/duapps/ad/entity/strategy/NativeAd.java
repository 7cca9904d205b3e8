// Stand-in for the DU ad SDK's native ad as its loaders hand it on (the SDK is not served by any registry).
package com.duapps.ad.entity.strategy;

public interface NativeAd {
    String getAdTitle();

    String getAdCallToAction();
}
