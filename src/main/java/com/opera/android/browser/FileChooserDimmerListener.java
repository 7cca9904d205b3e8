/*
 * Dimmer listener bound to the fragment whose onDimmed does nothing, so dimming events pass
 * through without effect.
 */
package com.opera.android.browser;

import com.opera.android.Dimmer;

import unnamed.DimmerListener;

final class FileChooserDimmerListener implements DimmerListener {
    final BrowserFragment fragment;

    FileChooserDimmerListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDimmed(Dimmer dimmer) {
    }
}
