// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads.d;

import com.yandex.mobile.ads.AdRequestError;

/** Told by an interstitial's ad controller what the user does with the ad. */
public interface b {
    /** The ad was clicked through to the URL. */
    void a(String url);

    /** The ad asked for (true) or left full screen. */
    void a(boolean fullscreen);

    void onAdFailedToLoad(AdRequestError error);
}
