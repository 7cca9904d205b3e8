/*
 * Runnable posted by ApiNetHandler to the main thread that calls onCompleted on the listener once
 * a 200 response has been received.
 */
package com.opera.ad.net.loader;

import com.opera.ad.listener.ActionListener;

class CompletedTask implements Runnable {
    final ApiNetHandler owner;
    final ActionListener listener;


    CompletedTask(final ApiNetHandler owner, final ActionListener listener) { // package-private
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCompleted();
    }
}
