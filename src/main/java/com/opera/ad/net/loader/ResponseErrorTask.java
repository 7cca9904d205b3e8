/*
 * Runnable posted by WebNetHandler on the main thread for any status other than 200, 301 or 302,
 * passing the status and error body to onError.
 */
package com.opera.ad.net.loader;

import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.util.Logger;

class ResponseErrorTask implements Runnable {
    final WebNetHandler owner;
    final AdCallback callback;
    final int code;
    final String body;

    ResponseErrorTask(final WebNetHandler owner, final AdCallback callback, final int code, final String body) { // package-private
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        // A null callback skips both the callback and the log.
        if (callback != null) {
            callback.onError(code, body);
            Logger.debug("HttpConnection", code + "-" + body);
        }
    }
}
