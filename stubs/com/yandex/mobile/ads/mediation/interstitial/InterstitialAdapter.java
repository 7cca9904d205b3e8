// Stand-in for the Yandex mobile ads SDK's interstitial mediation adapter (the SDK is not served by any registry).
package com.yandex.mobile.ads.mediation.interstitial;

public interface InterstitialAdapter {
}
