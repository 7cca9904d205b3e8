package com.opera.android.browser;

final class BrowserFragmentClosure7 implements Runnable {
    final BrowserFragment fragment;

    BrowserFragmentClosure7(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs access$3100 on the fragment when posted.
        BrowserFragment.access$3100(this.fragment);
    }
}
