/*
 * Listener contract adding load-success and load-failure callbacks to AdListener, each given the
 * Ad.
 */
package com.facebook.ads;

/**
 * Ad callbacks.
 */
public interface AdCallbacks extends AdListener {

    void onAdLoaded(final Ad ad);

    void onAdFailed(final Ad ad);
}
