// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads.d.a.a;

import com.yandex.mobile.ads.d.b;
import com.yandex.mobile.ads.y;

/**
 * Makes the controller of an interstitial's ad view for the ad's content: it loads the content
 * (HTML) into the view, and tells the listeners when the view has loaded it.
 */
public final class c {
    private static c instance;

    private c() {
    }

    /** The factory, made on first use. */
    public static c a() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** The factory for the given content (every content is HTML here). */
    public static c a(String content) {
        return a();
    }

    public com.yandex.mobile.ads.d.a.d a(final y view, final b clicks, final com.yandex.mobile.ads.d.c events) {
        return new com.yandex.mobile.ads.d.a.d() {
            @Override
            public void a(String content) {
                view.a(content, events);
            }

            @Override
            public void a() {
                view.e();
            }
        };
    }
}
