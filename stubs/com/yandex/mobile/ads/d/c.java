// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads.d;

import com.yandex.mobile.ads.y;

import java.util.Map;

/** Told by an interstitial's ad view how the ad shows. */
public interface c {
    /** States of the ad's reveal. */
    enum a {
        a,
        b
    }

    /** The ad's content loaded in the view, with the parameters its impression is tracked by. */
    void a(y view, Map<String, String> trackingParameters);

    /** The ad asked for its close button to be hidden (true) or shown. */
    void b(boolean hidden);

    /** The ad asked to be closed. */
    void d();

    /** The ad reported that it was seen. */
    void a();
}
