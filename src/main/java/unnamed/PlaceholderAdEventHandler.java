/*
 * Ad event handler that only posts bus events, tagging each with the slot's pid and format source,
 * and keeps no counters. Impressions and clicks are deduplicated per item through the ad show
 * tracker with kinds 1 and 2. The result becomes the event's first-time flag, and missed
 * opportunities carry the placement id fixed at creation.
 */
package unnamed;

public final class PlaceholderAdEventHandler implements AdEventHandler {
    private final AdShowTracker adSession;
    private final AdSlot2 adRequest;
    private final String placementId;

    PlaceholderAdEventHandler(AdShowTracker adShowTracker, AdSlot2 adSlot2, String str) {
        this.adSession = adShowTracker;
        this.adRequest = adSlot2;
        this.placementId = str;
    }

    public static PlaceholderAdEventHandler create(AdShowTracker adShowTracker, AdSlot2 adSlot2) {
        // Every handler built here reports missed opportunities under PLACEHOLDER_PLACEMENT.
        return new PlaceholderAdEventHandler(adShowTracker, adSlot2, "PLACEHOLDER_PLACEMENT");
    }

    @Override
    public final void onOpportunity(FeedItemBase feedItemBase) {
        // The item's config must be a LegacyAdProviderConfig, or the cast throws
        // ClassCastException.
        LegacyAdProviderConfig legacyAdProviderConfig = (LegacyAdProviderConfig) feedItemBase.config;
        EventBus.post(new AdOpportunityEvent(legacyAdProviderConfig.providerType.sdkName, legacyAdProviderConfig.placementKey, this.adRequest.pid, this.adRequest.formatSource));
    }

    @Override
    public final void onImpression(FeedItemBase feedItemBase) {
        boolean tryMark = this.adSession.tryMark(feedItemBase, 1);
        EventBus.post(new AdImpressionEvent(feedItemBase, this.adRequest.pid, this.adRequest.formatSource, tryMark));
    }

    @Override
    public final void onClick(FeedItemBase feedItemBase) {
        boolean tryMark = this.adSession.tryMark(feedItemBase, 2);
        EventBus.post(new AdClickEvent(feedItemBase, this.adRequest.pid, tryMark, this.adRequest.formatSource));
    }

    @Override
    public final void onMissedOpportunity() {
        EventBus.post(new MissedOpportunityEvent(this.placementId, this.adRequest.pid, this.adRequest.formatSource));
    }
}
