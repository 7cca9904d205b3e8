package com.opera.android.browser;

final class StopSwitchingRunnable implements Runnable {
    final BrowserFragment fragment;

    StopSwitchingRunnable(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Ends the tab switch (and with it the overlay) when posted.
        BrowserFragment.stopSwitching(this.fragment);
    }
}
