// Stand-in for the Yandex mobile ads SDK's factory of adapters for an ad without mediation data (the SDK is not
// served by any registry): such an ad has no adapter to mediate through.
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.BannerAdData;
import com.yandex.mobile.ads.InterstitialAdData;
import com.yandex.mobile.ads.mediation.banner.BannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapter;

final class LegacyAdapterFactory implements AdapterFactory {
    private final AdLoadRequest<String> adRequest;

    LegacyAdapterFactory(AdLoadRequest<String> adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public BannerAdapter createBannerAdapter(BannerAdData adData) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(InterstitialAdData adData) {
        return null;
    }
}
