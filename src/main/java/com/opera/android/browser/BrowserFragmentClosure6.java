package com.opera.android.browser;

final class BrowserFragmentClosure6 implements Runnable {
    final BrowserFragment fragment;

    BrowserFragmentClosure6(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs the pending-load check only while the fragment is not yet ready.
        if (!this.fragment.isReady) {
            BrowserFragment.checkPendingLoad(this.fragment);
        }
    }
}
