// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads;

import android.content.Context;

/** The ad view of an interstitial, for the ad response it shows. */
public class ah extends y {
    final l<String> response;

    public ah(Context context, l<String> response) {
        super(context);
        this.response = response;
    }
}
