/*
 * Builds banner and interstitial adapters that share the mediation data given at construction;
 * MediationAdapterCreator picks this factory when the load request carries mediation data.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.BannerAdData;
import com.yandex.mobile.ads.InterstitialAdData;
import com.yandex.mobile.ads.model.MediationAdapterData;
import com.yandex.mobile.ads.mediation.banner.BannerAdapter;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterImpl;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapterImpl;

final class DefaultAdapterFactory implements AdapterFactory {

    private final MediationAdapterData adapterData;

    DefaultAdapterFactory(MediationAdapterData adapterData) {
        this.adapterData = adapterData;
    }

    @Override
    public final BannerAdapter createBannerAdapter(BannerAdData adData) {
        // Each call creates a new adapter; only the ad data differs between calls, while the
        // mediation data is the same instance every time.
        return new BannerAdapterImpl(adData, adapterData);
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(InterstitialAdData adData) {
        return new InterstitialAdapterImpl(adData, adapterData);
    }
}
