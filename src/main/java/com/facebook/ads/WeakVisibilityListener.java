/*
 * Forwards visibility changes to an ad held by weak reference, setting its media state to visible,
 * false while the ad is still reachable.
 */
package com.facebook.ads;

import java.lang.ref.WeakReference;

import com.facebook.ads.internal.AdPresenter;
import unnamed.VisibilityListener;

final class WeakVisibilityListener implements VisibilityListener {

    private WeakReference<AdPresenter> adRef;

    WeakVisibilityListener(final AdPresenter ad) {
        adRef = new WeakReference<>(ad);
    }

    @Override
    public final void onVisibilityChanged(final boolean visibility) {
        if (adRef.get() != null) {
            this.adRef.get().setMediaState(visibility, false);
        }
    }
}
