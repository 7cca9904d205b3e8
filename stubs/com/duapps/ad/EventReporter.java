// Stand-in for the DU ad SDK's event reporter (the SDK is not served by any registry). The ad
// network's statistics are not rebuilt: the click and redirect events are taken and not sent.
package com.duapps.ad;

import android.content.Context;

final class EventReporter {
    private EventReporter() {
    }

    static void reportEvent(Context context, String key, AdInfo info) {
    }

    static void reportError(Context context, AdInfo info, String message) {
    }

    static void reportExchange(Context context, AdInfo info, int slot, String exchangeName, String extraData) {
    }

    static void reportExchangeParam(Context context, AdInfo info, String modified, String exchangeName) {
    }

    static void reportRedirect(Context context, AdInfo info, long step, int statusCode, int impressionType) {
    }

    static void reportRedirectWithTag(Context context, AdInfo info, long step, int statusCode, String tag,
            int impressionType) {
    }
}
