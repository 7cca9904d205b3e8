/*
 * Runnable posted by WebNetHandler on the main thread when a 301 or 302 arrives after the redirect
 * budget is used up.
 */
package com.opera.ad.net.loader;

import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.util.Logger;

class RedirectTask implements Runnable {
    final WebNetHandler owner;
    final AdCallback callback;
    final int code;

    RedirectTask(final WebNetHandler owner, final AdCallback callback, final int code) { // package-private
        this.owner = owner;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (callback != null) {
            // code is that final 301 or 302 status; the message is fixed.
            callback.onError(code, "redirect too much times");
            Logger.debug("HttpConnection", "redirect too much times");
        }
    }
}
