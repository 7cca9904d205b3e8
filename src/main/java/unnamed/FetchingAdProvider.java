/*
 * Ad provider that serves an ad from its ready state or, when its caps allow, builds a product ad
 * from the configured provider. fetch and load try the ready path first and fall back to building.
 * isLoaded checks the time window, the enabled flag, and the impression and click counts stored
 * for the delivery id.
 */
package unnamed;

public final class FetchingAdProvider extends LoadableAdProvider {
    /**
     * Static, so all instances share one sequence. It is pre-incremented, so the first ad built
     * gets 1.
     */
    private static int requestCounter;
    private final GbAdProvider adRequest;
    private final GbEventStore slotStore;

    public FetchingAdProvider(ActivityRef activityRef, GbAdProvider adRequest, GbEventStore slotStore, AdLoader loader) {
        super(activityRef, adRequest, loader);
        this.adRequest = adRequest;
        this.slotStore = slotStore;
    }

    private FeedItemBase buildAd(AdRankedRequest request) {
        ProductAdBase ad = ProductAdItem.create(adRequest, ++requestCounter);
        // A request that scores the ad below zero rejects it; a null request accepts any ad.
        return request != null && request.score(ad) < 0 ? null : ad;
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest request) {
        return isReady() ? createAd(request) : isLoaded() ? buildAd(request) : null;
    }

    @Override
    public final void load(AdDisplayCallback callback, AdRankedRequest request, AdRequestArgs args) {
        if (isReady()) {
            FeedItemBase ad = createAd(request);
            if (ad != null) {
                // If the callback declines the ad, the ad is registered instead. Either way, load
                // returns here once a ready ad exists.
                if (!callback.accepts(ad)) {
                    ad.register();
                }
                return;
            }
        }
        // Reached when the provider is not ready, or when the ready path produced no ad.
        if (isLoaded()) {
            FeedItemBase ad = buildAd(request);
            // Disables the provider after one build, even when the score rejected the ad. Later
            // isLoaded calls return false until enabled is set again.
            adRequest.enabled = false;
            if (ad != null && !callback.accepts(ad)) {
                ad.register();
            }
        } else {
            callback.onEvent("ads provider not available");
        }
    }

    @Override
    public final boolean isLoaded() {
        GbAdProvider adRequest = this.adRequest;
        // The cheap checks run first: outside the window or disabled means no load, without
        // looking up stats.
        boolean shouldLoad = adRequest.caps.isWithinWindow() && adRequest.enabled;
        if (!shouldLoad) {
            return false;
        }

        GbEventStore store = this.slotStore;
        GbAdProvider ad = this.adRequest;
        int index = store.indexOf(ad.deliveryId);
        // With no stored stats for this delivery id, the provider may load. Otherwise both counts
        // must stay below their caps; for example, shownCount 3 with impressionCap 3 blocks it.
        if (index >= 0) {
            GbStat record = store.events.get(index);
            shouldLoad = record.shownCount < ad.caps.impressionCap && record.clickCount < ad.caps.clickCap;
        } else {
            shouldLoad = true;
        }
        return shouldLoad;
    }

    @Override
    public final boolean isLoading() {
        // True when either path in load could produce an ad.
        return isReady() || isLoaded();
    }
}
