/*
 * Stand-in for the Facebook app links SDK's fetch of the deferred app link (see AppLinkData):
 * with no server the handler is told on a background thread that there is no link.
 */
package com.facebook.applinks;

import android.content.Context;

public final class a {
    private a() {
    }

    public static void a(Context context, final AppLinkData.CompletionHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(null);
            }
        }, "AppLinkData").start();
    }
}
