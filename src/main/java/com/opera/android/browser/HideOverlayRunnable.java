package com.opera.android.browser;

final class HideOverlayRunnable implements Runnable {
    final BrowserFragment fragment;

    HideOverlayRunnable(BrowserFragment fragment) {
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
