// Stand-in for the Yandex mobile ads SDK's interstitial adapter of one mediation round (the SDK is not served by any
// registry): the ad and the mediation data it was made for. The ad networks are not rebuilt.
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.InterstitialAdData;
import com.yandex.mobile.ads.model.MediationAdapterData;

public final class InterstitialAdapterImpl implements InterstitialAdapter {
    public final InterstitialAdData adData;
    public final MediationAdapterData adapterData;

    public InterstitialAdapterImpl(InterstitialAdData adData, MediationAdapterData adapterData) {
        this.adData = adData;
        this.adapterData = adapterData;
    }
}
