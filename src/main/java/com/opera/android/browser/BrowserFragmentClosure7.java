package com.opera.android.browser;

final class BrowserFragmentClosure7 implements Runnable {
    final BrowserFragment fragment;

    BrowserFragmentClosure7(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Ends the tab switch (and with it the overlay) when posted.
        BrowserFragment.stopSwitching(this.fragment);
    }
}
