/*
 * Turns ad lifecycle callbacks for one ad space into stats counters and bus events, using the
 * reporter's shared stats provider, event queue, clock and network state. Impressions and clicks
 * are deduplicated per feed item through the reporter's event queue: only the first of each kind
 * bumps counters and reports to the ads manager, while the bus events are posted on every call
 * with a flag telling whether it was the first. The pricing payload's low and high values are
 * summed into the value each tracking event carries.
 */
package unnamed;

public final class AdEventDispatcher implements AdEventHandler {
    private final AdEventReporter adController;
    private final AdSpace placement;
    private final Notifier callback;

    public AdEventDispatcher(AdEventReporter adEventReporter, AdSpace placement, Notifier notifier) {
        this.adController = adEventReporter;
        this.placement = placement;
        this.callback = notifier;
    }

    @Override
    public final void onMissedOpportunity() {
        AdEventReporter reporter = this.adController;
        AdSpace placement = this.placement;
        // Read once, so the counter choice and the cache-miss event agree on whether the network
        // was up.
        boolean online = reporter.networkState.getState().isAvailable();
        SpaceFeedback placementStats = reporter.statsProvider.getSpaceFeedback(placement.spaceName);
        // A miss still counts as an opportunity for the space, as in onOpportunity, before the
        // miss itself goes into the space's missed-feedback counters.
        placementStats.increment(SpaceMetric.OPPORTUNITY_COUNT);
        placementStats.missedFeedback.increment(online ? CacheMetric.CACHE_MISS_COUNT : CacheMetric.CACHE_MISS_AND_NO_NETWORK_COUNT);
        EventBus.post(new MissedOpportunityEvent("ADS_2.0_MISSED_OPPORTUNITY", AdEventReporter.toPlacementType(placement)));
        // The cache-miss event is posted only when a config is loaded.
        if (reporter.config != null) {
            EventBus.post(new CacheMissEvent(reporter.config, placement, reporter.clock.getStartTime(), online));
        }
    }

    @Override
    public final void onImpression(FeedItemBase feedItemBase) {
        AdEventReporter reporter = this.adController;
        AdSpace placement = this.placement;
        long sourceId = AdEventReporter.getPlacementId(feedItemBase);
        AdProviderConfig config = feedItemBase.config;
        EventPayload pricing = (EventPayload) feedItemBase.adSlot;
        // Kind 1 returns true only the first time this item is marked for impressions; later calls
        // for the same item skip the counters and the ads manager but still post both events, with
        // firstImpression false.
        boolean firstImpression = reporter.eventQueue.tryMark(feedItemBase, 1);
        if (firstImpression) {
            reporter.adsManager.reportImpression(EventType.IMPRESSION, feedItemBase, placement, reporter.clock.getEndTime());
            reporter.statsProvider.getSpaceFeedback(placement.spaceName).increment(SpaceMetric.SHOWED_AD_COUNT);
            PlacementFeedback adStats = reporter.statsProvider.getFeedback(sourceId);
            EventPayload shownPricing = (EventPayload) feedItemBase.adSlot;
            adStats.increment(PlacementMetric.SHOWED_AD_COUNT);
            // The shown total grows by low + high of the pricing payload; for example low 0.5 and
            // high 1.5 add 2.0 to TOTAL_ECPM_FOR_SHOWN.
            adStats.addDouble(PlacementMetric.TOTAL_ECPM_FOR_SHOWN, shownPricing.low + shownPricing.high);
        }
        AdStyleKind placementInfo = AdEventReporter.toPlacementType(placement);
        EventBus.post(new AdImpressionEvent(feedItemBase, placementInfo, firstImpression));
        EventBus.post(new AdTrackingEvent(AdEventType.IMPRESSION, config, reporter.clock.getStartTime(), placement, pricing.low + pricing.high));
    }

    @Override
    public final void onClick(FeedItemBase feedItemBase) {
        // The notifier is told on every click, first or not, before anything is counted.
        this.callback.notifyChanged();
        AdEventReporter reporter = this.adController;
        AdSpace placement = this.placement;
        long sourceId = AdEventReporter.getPlacementId(feedItemBase);
        AdProviderConfig config = feedItemBase.config;
        EventPayload pricing = (EventPayload) feedItemBase.adSlot;
        // Kind 2 marks clicks apart from impressions, so one item can count once as shown and once
        // as clicked.
        boolean firstClick = reporter.eventQueue.tryMark(feedItemBase, 2);
        if (firstClick) {
            // The placement's ads carry placement configs: their clicks go the way of their
            // impressions (reportClick takes the legacy configs of the other ads service).
            reporter.adsManager.reportImpression(EventType.CLICK, feedItemBase, placement, reporter.clock.getEndTime());
            reporter.statsProvider.getSpaceFeedback(placement.spaceName).increment(SpaceMetric.CLICKED_AD_COUNT);
            reporter.statsProvider.getFeedback(sourceId).increment(PlacementMetric.CLICKED_AD_COUNT);
        }
        AdStyleKind placementInfo = AdEventReporter.toPlacementType(placement);
        EventBus.post(new AdClickEvent(feedItemBase, firstClick, placementInfo));
        EventBus.post(new AdTrackingEvent(AdEventType.CLICK, config, reporter.clock.getStartTime(), placement, pricing.low + pricing.high));
    }

    @Override
    public final void onOpportunity(FeedItemBase feedItemBase) {
        AdEventReporter reporter = this.adController;
        AdSpace placement = this.placement;
        AdProviderConfig config = feedItemBase.config;
        EventPayload pricing = (EventPayload) feedItemBase.adSlot;
        // No deduplication here: each call counts one opportunity and posts both events, and the
        // item must carry a config.
        reporter.statsProvider.getSpaceFeedback(placement.spaceName).increment(SpaceMetric.OPPORTUNITY_COUNT);
        EventBus.post(new AdOpportunityEvent(config.providerType.sdkName, config.placementKey, AdEventReporter.toPlacementType(placement)));
        EventBus.post(new AdTrackingEvent(AdEventType.OPPORTUNITY, config, reporter.clock.getStartTime(), placement, pricing.low + pricing.high));
    }
}
