// Stand-in for the DU ad SDK's event tracker (the SDK is not served by any registry). The ad
// network's statistics are not rebuilt: the events are taken and not sent.
package com.duapps.ad;

import android.content.Context;

final class AdTracker {
    private AdTracker() {
    }

    static void reportNoAds(Context context, String code, String requestId) {
    }

    static void reportAdLoad(Context context, AdInfo info, boolean late) {
    }

    static void trackClickStart(Context context, AdInfo info, String channel) {
    }

    static void trackClickUrl(Context context, AdInfo info, String url, String targetUrl) {
    }
}
