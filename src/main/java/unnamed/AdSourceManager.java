package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the open bids of special (RTB) placements through each provider's bidding strategy, turns
 * their outcome into pending placement values for the preloader, and keeps the won bids open until
 * the preloader uses or discards them.
 */
public final class AdSourceManager {
    private final Context context;
    final Scheduler scheduler;
    private final ErrorHandler errorHandler;
    public final TimeRange clock;
    private final AdManager adManager;
    private final AdEventReporter metrics;
    private final Map<AdProvider, BiddingStrategy> strategies;
    public final UsageTracker usageTracker = new UsageTracker();

    public AdSourceManager(Context context, Scheduler scheduler, ErrorHandler errorHandler, TimeRange clock,
            AdManager adManager, AdEventReporter metrics, Map<AdProvider, BiddingStrategy> strategies) {
        this.context = context;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
        this.clock = clock;
        this.adManager = adManager;
        this.metrics = metrics;
        this.strategies = strategies;
    }

    /**
     * Bids for the placement, waiting until the deadline at most. A won bid gives a value that
     * loads the bid's ad; a placement whose provider has no bidding strategy gives a plain value
     * that loads as usual. A failed bid is counted and reported, and its placement backs off like a
     * failed load before it is bid for again; its plain value lets the provider's own load try.
     */
    public PlacementValue requestValue(PlacementConfig placement, long deadline) {
        BiddingStrategy strategy = this.strategies.get(placement.providerType);
        if (strategy == null) {
            return new PlainValue(placement);
        }
        long start = this.clock.getStartTime();
        this.metrics.bidStartTimes.put(placement, start);
        BidResult result;
        if (deadline <= start) {
            result = BidResult.failure(BidStatus.TIMEOUT, "No time left to bid");
        } else {
            try {
                result = strategy.requestBid(this.context, placement, deadline - start);
            } catch (RuntimeException e) {
                this.errorHandler.onError(e);
                result = BidResult.failure(BidStatus.CLIENT_ERROR, e.getMessage());
            }
        }
        long duration = this.clock.getStartTime() - start;
        if (result.status == BidStatus.SUCCESS) {
            this.metrics.statsProvider.getFeedback(placement.deliveryId).rtb.increment(OpenBidMetric.OPEN_BID_SUCCESS_COUNT);
            PlacementValue.Bid bid = new PlacementValue.Bid(UUID.randomUUID().toString(), result.price);
            this.usageTracker.open(bid);
            return new FacebookPlacementValue(placement, new EventPayload(result.price, placement.ecpmModifierInUsd),
                    result.bid, bid, this.usageTracker);
        }
        this.metrics.bidStartTimes.remove(placement);
        this.metrics.onOpenBidFailed(placement, result, duration);
        this.adManager.recordImpression(placement);
        return new PlainValue(placement);
    }

    /**
     * The won bids still open; closing one reports whether its ad was loaded (won) or the bid was
     * dropped (lost). A bid closes once: later closes, and closes of unknown ids, do nothing.
     */
    public final class UsageTracker {
        private final Map<String, PlacementValue.Bid> openBids = new HashMap<>();

        void open(PlacementValue.Bid bid) {
            this.openBids.put(bid.id, bid);
        }

        public void track(PlacementConfig placement, String bidId, boolean used) {
            PlacementValue.Bid bid = bidId != null ? this.openBids.remove(bidId) : null;
            if (bid != null) {
                AdSourceManager.this.metrics.onRtbBidClosed(placement, bid.price, used);
            }
        }
    }

    /** A pending placement without a bid: it loads through its provider's plain loader. */
    static final class PlainValue extends PlacementValue {
        private static final Bid NO_BID = new Bid(null, 0.0);

        PlainValue(PlacementConfig placement) {
            super(placement);
        }

        @Override
        public Bid getValue() {
            return NO_BID;
        }

        @Override
        public void release() {
        }
    }
}
