/*
 * Runnable posted by WebNetHandler on the main thread for a 200 response, giving the whole body
 * text to onSuccess.
 */
package com.opera.ad.net.loader;

import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.util.Logger;

class SuccessTask implements Runnable {
    final WebNetHandler owner;
    final AdCallback callback;
    final int code;
    final String body;

    SuccessTask(final WebNetHandler owner, final AdCallback callback, final String body, final int code) { // package-private
        this.owner = owner;
        this.callback = callback;
        this.body = body;
        this.code = code;
    }

    @Override
    public void run() {
        if (callback != null) {
            // Only the body reaches the callback; the code is used just for the log line.
            callback.onSuccess(body);
            Logger.debug("HttpConnection", code + "-" + body);
        }
    }
}
