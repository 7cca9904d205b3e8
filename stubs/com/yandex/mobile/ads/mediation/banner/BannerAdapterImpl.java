// Stand-in for the Yandex mobile ads SDK's banner adapter of one mediation round (the SDK is not served by any
// registry): the ad and the mediation data it was made for. The ad networks are not rebuilt.
package com.yandex.mobile.ads.mediation.banner;

import com.yandex.mobile.ads.BannerAdData;
import com.yandex.mobile.ads.model.MediationAdapterData;

public final class BannerAdapterImpl implements BannerAdapter {
    public final BannerAdData adData;
    public final MediationAdapterData adapterData;

    public BannerAdapterImpl(BannerAdData adData, MediationAdapterData adapterData) {
        this.adData = adData;
        this.adapterData = adapterData;
    }
}
