/*
 * Runnable posted by WebNetHandler on the main thread when loading throws, reporting the failure
 * to the callback.
 */
package com.opera.ad.net.loader;

import com.opera.ad.net.callback.AdCallback;

class ExceptionTask implements Runnable {
    final WebNetHandler owner;
    final AdCallback callback;
    final Throwable error;

    ExceptionTask(final WebNetHandler owner, final AdCallback callback, final Throwable error) { // package-private
        this.owner = owner;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback != null) {
            // Passes code -1 and the throwable's message, which can be null.
            callback.onError(-1, error.getMessage());
        }
    }
}
