// Stand-in for the Yandex mobile ads SDK's data of a banner ad for its mediation adapter (the SDK is not served by any
// registry): the loaded ad request.
package com.yandex.mobile.ads;

public final class BannerAdData {
    public final AdLoadRequest<String> adRequest;

    public BannerAdData(AdLoadRequest<String> adRequest) {
        this.adRequest = adRequest;
    }
}
