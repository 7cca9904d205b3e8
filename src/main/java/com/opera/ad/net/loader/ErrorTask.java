/*
 * Runnable posted by ApiNetHandler on the main thread when the download throws an IOException,
 * passing the exception message to onFailed.
 */
package com.opera.ad.net.loader;

import com.opera.ad.listener.ActionListener;
import com.opera.ad.util.Logger;

import java.io.IOException;

class ErrorTask implements Runnable {
    final ApiNetHandler owner;
    final ActionListener listener;
    final IOException error;

    ErrorTask(final ApiNetHandler owner, final ActionListener listener, final IOException error) { // package-private
        this.owner = owner;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        // A null listener skips both the callback and the log line.
        if (listener != null) {
            listener.onFailed(error.getMessage());
            Logger.debug(ApiNetHandler.TAG, "exception：" + error.getMessage());
        }
    }
}
