package com.opera.android.browser;

final class BrowserFragmentClosure6 implements Runnable {
    final BrowserFragment fragment;

    BrowserFragmentClosure6(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The overlay goes only if no new switch started in the meantime.
        if (!this.fragment.switching) {
            BrowserFragment.hideOverlay(this.fragment);
        }
    }
}
