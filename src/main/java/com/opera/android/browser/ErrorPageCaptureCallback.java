/*
 * Passes each bitmap result straight through to the wrapped listener, keeping a reference to the
 * fragment that created it.
 */
package com.opera.android.browser;

import unnamed.BitmapResource;
import unnamed.ResultListener2;

final class ErrorPageCaptureCallback implements ResultListener2 {
    final ResultListener2 callback;
    final BrowserFragment fragment;

    ErrorPageCaptureCallback(BrowserFragment fragment, ResultListener2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onResult(BitmapResource bitmap) {
        this.callback.onResult(bitmap);
    }
}
