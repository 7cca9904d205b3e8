// Stand-in for the Yandex mobile ads SDK's factory of mediation adapters (the SDK is not served by any registry).
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.BannerAdData;
import com.yandex.mobile.ads.InterstitialAdData;
import com.yandex.mobile.ads.mediation.banner.BannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapter;

public interface AdapterFactory {
    BannerAdapter createBannerAdapter(BannerAdData adData);

    InterstitialAdapter createInterstitialAdapter(InterstitialAdData adData);
}
