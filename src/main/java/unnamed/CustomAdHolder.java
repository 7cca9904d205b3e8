/*
 * Drives an InterstitialAdHandle through the ActivityAd lifecycle without an activity: the handler
 * is registered before the ad loads, and readiness depends only on the ad's implementation
 * reporting loaded.
 */
package unnamed;

public final class CustomAdHolder extends ActivityAd {
    private final InterstitialAdHandle ad;

    CustomAdHolder(
            InterstitialAdHandle ad,
            ShowFlags flags,
            int fillDelayMillis,
            AdProviderConfig adItem) {
        super(flags, null, fillDelayMillis, adItem);
        this.ad = ad;
    }

    @Override
    public final void setLoadCallback(AdEventHandler eventHandler) {
        super.setLoadCallback(eventHandler);
        this.ad.load();
    }

    @Override
    protected final boolean isReady() {
        return this.ad.impl.isLoaded();
    }
}
