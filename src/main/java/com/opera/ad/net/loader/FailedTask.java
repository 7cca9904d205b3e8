/*
 * Runnable posted by ApiNetHandler on the main thread for a non-200 response, giving the error
 * body to onFailed.
 */
package com.opera.ad.net.loader;

import com.opera.ad.listener.ActionListener;
import com.opera.ad.util.Logger;

class FailedTask implements Runnable {
    final ApiNetHandler owner;
    final ActionListener listener;
    final String body;
    final int code;

    FailedTask(final ApiNetHandler owner, final ActionListener listener, final String body, final int code) { // package-private
        this.owner = owner;
        this.listener = listener;
        this.body = body;
        this.code = code;
    }

    @Override
    public void run() {
        // The status code reaches only the log, not the listener; a null listener skips both.
        if (listener != null) {
            listener.onFailed(body);
            Logger.debug(ApiNetHandler.TAG, code + "-" + body);
        }
    }
}
