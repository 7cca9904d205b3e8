package unnamed;

/**
 * Records placement and ad statistics and posts tracking events for one placement.
 */
public final class AdEventDispatcher implements AdEventHandler {
    private final AdEventReporter adController;
    private final AdPlacement2 placement;
    private final Notifier callback;

    public AdEventDispatcher(AdEventReporter adEventReporter, AdPlacement2 placement, Notifier notifier) {
        this.adController = adEventReporter;
        this.placement = placement;
        this.callback = notifier;
    }

    @Override
    public final void onMissedOpportunity() {
        AdEventReporter reporter = this.adController;
        AdPlacement2 placement = this.placement;
        boolean online = reporter.services.getConnectivity().isOnline();
        PlacementStats placementStats = reporter.statistics.forPlacement(placement.spaceName);
        placementStats.increment(PlacementCounter.OPPORTUNITY_COUNT);
        // Misses are split by whether the device was online.
        placementStats.cacheStats.increment(online ? CacheCounter.CACHE_MISS_COUNT : CacheCounter.CACHE_MISS_AND_NO_NETWORK_COUNT);
        EventBus.post(new MissedOpportunityEvent("ADS_2.0_MISSED_OPPORTUNITY", AdEventReporter.getPlacementInfo(placement)));
        // The cache-miss event is posted only when cache info exists.
        if (reporter.cacheInfo != null) {
            EventBus.post(new CacheMissEvent(reporter.cacheInfo, placement, reporter.clock.getStartTime(), online));
        }
    }

    @Override
    public final void onImpression(FeedItemBase feedItemBase) {
        AdEventReporter reporter = this.adController;
        AdPlacement2 placement = this.placement;
        long sourceId = AdEventReporter.getSourceId(feedItemBase);
        AdProviderConfig config = (AdProviderConfig) feedItemBase.config;
        AdPricing pricing = (AdPricing) feedItemBase.pricing;
        // Kind 1 marks an impression; statistics and the event log are updated only the first time
        // for an item, while events are posted every time with that flag.
        boolean firstImpression = reporter.showTracker.tryMark(feedItemBase, 1);
        if (firstImpression) {
            reporter.eventLog.record(AdEventKind.IMPRESSION, feedItemBase, placement, sourceId);
            reporter.statistics.forPlacement(placement.spaceName).increment(PlacementCounter.SHOWED_AD_COUNT);
            AdStats adStats = reporter.statistics.forAd(sourceId);
            AdPricing shownPricing = (AdPricing) feedItemBase.pricing;
            adStats.increment(AdCounter.SHOWED_AD_COUNT);
            // Adds the item's eCPM to the shown total, counted once per item.
            adStats.add(AdCounter.TOTAL_ECPM_FOR_SHOWN, shownPricing.ecpm);
        }
        PlacementInfo placementInfo = AdEventReporter.getPlacementInfo(placement);
        EventBus.post(new AdImpressionEvent(feedItemBase, placementInfo, firstImpression));
        EventBus.post(new AdTrackingEvent(AdEventType.IMPRESSION, config, reporter.clock.getStartTime(), placement, pricing.ecpm));
    }

    @Override
    public final void onClick(FeedItemBase feedItemBase) {
        // Notified before any statistics are recorded.
        this.callback.notifyChanged();
        AdEventReporter reporter = this.adController;
        AdPlacement2 placement = this.placement;
        long sourceId = AdEventReporter.getSourceId(feedItemBase);
        AdProviderConfig config = (AdProviderConfig) feedItemBase.config;
        AdPricing pricing = (AdPricing) feedItemBase.pricing;
        // Kind 2 marks a click; counted only on first mark.
        boolean firstClick = reporter.showTracker.tryMark(feedItemBase, 2);
        if (firstClick) {
            reporter.eventLog.record(AdEventKind.CLICK, feedItemBase, placement, sourceId);
            reporter.statistics.forPlacement(placement.spaceName).increment(PlacementCounter.CLICKED_AD_COUNT);
            reporter.statistics.forAd(sourceId).increment(AdCounter.CLICKED_AD_COUNT);
        }
        PlacementInfo placementInfo = AdEventReporter.getPlacementInfo(placement);
        EventBus.post(new AdClickEvent(feedItemBase, firstClick, placementInfo));
        EventBus.post(new AdTrackingEvent(AdEventType.CLICK, config, reporter.clock.getStartTime(), placement, pricing.ecpm));
    }

    @Override
    public final void onOpportunity(FeedItemBase feedItemBase) {
        AdEventReporter reporter = this.adController;
        AdPlacement2 placement = this.placement;
        AdProviderConfig config = (AdProviderConfig) feedItemBase.config;
        AdPricing pricing = (AdPricing) feedItemBase.pricing;
        // Counts the opportunity but, unlike a miss, has no cache statistics.
        reporter.statistics.forPlacement(placement.spaceName).increment(PlacementCounter.OPPORTUNITY_COUNT);
        EventBus.post(new AdOpportunityEvent(config.sourceName, config.unitId, AdEventReporter.getPlacementInfo(placement)));
        EventBus.post(new AdTrackingEvent(AdEventType.OPPORTUNITY, config, reporter.clock.getStartTime(), placement, pricing.ecpm));
    }
}
