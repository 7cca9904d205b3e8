// Stand-in for the Yandex mobile ads SDK's statistics dispatcher (the SDK is not served by any registry). The ad network's
// statistics are not rebuilt: events are taken and not sent.
package com.yandex.mobile.ads.report;

import android.content.Context;

public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance(Context context) {
        return INSTANCE;
    }

    public void dispatch(Event event) {
    }
}
