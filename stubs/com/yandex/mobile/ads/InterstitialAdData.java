// Stand-in for the Yandex mobile ads SDK's data of an interstitial ad for its mediation adapter (the SDK is not served by any
// registry): the loaded ad request.
package com.yandex.mobile.ads;

public final class InterstitialAdData {
    public final AdLoadRequest<String> adRequest;

    public InterstitialAdData(AdLoadRequest<String> adRequest) {
        this.adRequest = adRequest;
    }
}
