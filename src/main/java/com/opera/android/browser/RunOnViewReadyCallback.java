/*
 * When readiness is reported, removes any pending post of the action from the handler and runs it
 * at once, so the action does not run a second time later.
 */
package com.opera.android.browser;

import android.os.Handler;

import unnamed.VoidCallback;

final class RunOnViewReadyCallback implements VoidCallback {
    final Runnable action;
    final Handler handler;
    final BrowserFragment fragment;

    RunOnViewReadyCallback(BrowserFragment fragment, Handler handler, Runnable action) {
        this.fragment = fragment;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final void onReady() {
        this.handler.removeCallbacks(this.action);
        this.action.run();
    }
}
