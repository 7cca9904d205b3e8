package com.facebook.ads;

/**
 * A default implementation of the ad callbacks with empty bodies. Extend it
 * to override only the methods you need.
 */

public abstract class a implements e, x {
    /**
     * Every callback body is empty, so a subclass overrides only the ones it needs and inherits
     * no-ops for the rest.
     */
    @Override
    public void a(b ad) {}

    @Override
    public void b(b ad) {}

    @Override
    public void onAdClicked(b ad) {}

    @Override
    public void onAdLoaded(b ad) {}

    @Override
    public void onError(b ad, d error) {}

    @Override
    public void onLoggingImpression(b ad) {}
}
