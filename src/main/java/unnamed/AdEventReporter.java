/*
 * Records ad lifecycle and RTB bid outcomes. Each callback posts an event on EventBus stamped with
 * clock.getEndTime(), and most also bump counters in the per-placement feedback that
 * FeedbackManager returns for the placement's deliveryId. Feed items must carry a PlacementConfig
 * as config and an EventPayload as adSlot. onRtbBidClosed expects a start time that was put into
 * bidStartTimes for the same placement, and it removes that entry.
 */
package unnamed;

public final class AdEventReporter implements AdConfigListener2 {
    public AdServerConfig config;
    public final AdShowTracker eventQueue = new AdShowTracker();
    public final java.util.Map<PlacementConfig, Long> bidStartTimes = new java.util.HashMap<>();
    public final TimeRange clock;
    public final FeedbackManager statsProvider;
    public NetworkStateTracker networkState;
    public final AdNetworkClient adsManager;

    public AdEventReporter(TimeRange timeRange, FeedbackManager feedbackManager, NetworkStateTracker networkStateTracker,
                           AdNetworkClient adNetworkClient) {
        this.clock = timeRange;
        this.statsProvider = feedbackManager;
        this.networkState = networkStateTracker;
        this.adsManager = adNetworkClient;
    }

    /**
     * Casts item.config and item.adSlot without checks, so an item with another config or slot
     * type throws ClassCastException. The event's revenue value comes from the payload's value.
     */
    public static AdEventWithRevenue createEvent(FeedItemBase item, long time, AdPlacementKind kind, AdSpace space) {
        PlacementConfig placementConfig = (PlacementConfig) item.config;
        EventPayload configExtractor = (EventPayload) item.adSlot;
        return new AdEventWithRevenue(placementConfig, time, configExtractor.value, kind, space);
    }

    /**
     * Maps each listed space to the AdStyleKind of the same name; any other space falls through to
     * OTHER.
     */
    public static AdStyleKind toPlacementType(AdSpace space) {
        AdStyleKind kind;
        switch (space) {
            case MAIN_FEED:
                kind = AdStyleKind.MAIN_FEED;
                break;
            case OTHER_FEED:
                kind = AdStyleKind.OTHER_FEED;
                break;
            case READER_MODE_TOP:
                kind = AdStyleKind.READER_MODE_TOP;
                break;
            case READER_MODE_BOTTOM:
                kind = AdStyleKind.READER_MODE_BOTTOM;
                break;
            case VIDEO_DETAIL_FEED:
                kind = AdStyleKind.VIDEO_DETAIL_FEED;
                break;
            case INTERSTITIAL:
                kind = AdStyleKind.INTERSTITIAL;
                break;
            case PREMIUM:
                kind = AdStyleKind.PREMIUM;
                break;
            default:
                kind = AdStyleKind.OTHER;
                break;
        }
        return kind;
    }

    public static long getPlacementId(FeedItemBase item) {
        return ((PlacementConfig) item.config).deliveryId;
    }

    /**
     * Counts the expiry on the placement's feedback before posting, and the posted event has no
     * space.
     */
    public final void onExpired(FeedItemBase item) {
        PlacementConfig placementConfig = (PlacementConfig) item.config;
        this.statsProvider.getFeedback(placementConfig.deliveryId).increment(PlacementMetric.EXPIRED_AD_COUNT);
        EventBus.post(createEvent(item, this.clock.getEndTime(), AdPlacementKind.EXPIRED, null));
    }

    public final void onDisplayed(FeedItemBase item, AdSpace space) {
        EventBus.post(createEvent(item, this.clock.getEndTime(), AdPlacementKind.DISPLAYED, space));
    }

    public final void onFinished(FeedItemBase item, boolean z) {
        AdPlacementKind kind = z ? AdPlacementKind.SUCCEEDED : AdPlacementKind.FAILED;
        EventBus.post(createEvent(item, this.clock.getEndTime(), kind, null));
    }

    /**
     * The duration is clock.getStartTime() minus the recorded start; for example, a start of 1000
     * and a current start time of 1250 give 250. Removing the entry means a second close for the
     * same placement is treated as unknown. d and z are passed unchanged to the posted event.
     */
    public final void onRtbBidClosed(PlacementConfig placementConfig, double d, boolean z) {
        long duration;
        Long l = this.bidStartTimes.remove(placementConfig);
        if (l != null) {
            duration = this.clock.getStartTime() - l;
        } else {
            // With no recorded start, a sampled report is sent and the duration is 0, so the total
            // still adds a bid without inventing time.
            CrashReporter.reportSampled(new ReportException("Unknown RTB bid closed"), 1);
            duration = 0;
        }
        PlacementFeedback spaceFeedback = this.statsProvider.getFeedback(placementConfig.deliveryId);
        if (z) {
            spaceFeedback.rtb.increment(OpenBidMetric.WINNING_BID_COUNT);
        } else {
            spaceFeedback.rtb.increment(OpenBidMetric.LOSING_BID_COUNT);
        }
        spaceFeedback.rtb.addLong(OpenBidMetric.TOTAL_BID_REQUEST_DURATION, duration);
        EventBus.post(new AdEventWithMetrics(placementConfig, this.clock.getEndTime(), duration, d, z));
    }

    public final void onOpenBidFailed(PlacementConfig placementConfig, BidResult bidResult, long duration) {
        Kind kind;
        PlacementFeedback spaceFeedback = this.statsProvider.getFeedback(placementConfig.deliveryId);
        NetworkState state = this.networkState.getState();
        boolean isAvailable = state.isAvailable();
        RtbFeedback rtbFeedback;
        OpenBidMetric openBidMetric;
        if (bidResult.status == BidStatus.NO_BID) {
            rtbFeedback = spaceFeedback.rtb;
            openBidMetric = OpenBidMetric.OPEN_BID_NO_BID_COUNT;
        } else {
            // True when the network is available or the status is CLIENT_ERROR. Other failures
            // that happen while offline are counted as no-network errors instead.
            boolean isError = !isAvailable && bidResult.status != BidStatus.CLIENT_ERROR ? false : true;
            rtbFeedback = spaceFeedback.rtb;
            openBidMetric = isError ? OpenBidMetric.OPEN_BID_ERROR_COUNT : OpenBidMetric.OPEN_BID_ERROR_NO_NETWORK_COUNT;
        }
        rtbFeedback.increment(openBidMetric);
        long endTime = this.clock.getEndTime();
        BidStatus bidStatus = bidResult.status;
        // The event kind follows the same split as the counter: the status's own kind unless the
        // device is offline and the status is neither NO_BID nor CLIENT_ERROR, in which case it is
        // NO_NETWORK.
        if (isAvailable) {
            kind = bidStatus.kind;
        } else if (bidStatus == BidStatus.NO_BID || bidStatus == BidStatus.CLIENT_ERROR) {
            kind = bidStatus.kind;
        } else {
            kind = Kind.NO_NETWORK;
        }
        EventBus.post(new OpenBidEvent(placementConfig, endTime, duration, kind, bidResult.errorMessage));
    }

    @Override
    public final void onConfigLoaded(AdServerConfig config) {
        this.config = config;
    }
}
