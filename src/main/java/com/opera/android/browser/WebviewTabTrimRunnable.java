/*
 * Closes the oldest Webview tabs until at most four remain; e.g. with seven open, three are
 * closed, one per loop pass.
 */
package com.opera.android.browser;

import unnamed.EngineType;

final class WebviewTabTrimRunnable implements Runnable {
    final BrowserFragment fragment;

    WebviewTabTrimRunnable(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        while (BrowserFragment.tabCountOf(EngineType.Webview) > 4) {
            BrowserFragment.closeOldestTabOf(EngineType.Webview);
        }
    }
}
