// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads.d.a;

/** Drives an interstitial's ad view: a(content) loads the ad's content into it, a() releases it. */
public interface d {
    void a(String content);

    void a();
}
