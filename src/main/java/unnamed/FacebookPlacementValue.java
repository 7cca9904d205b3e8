package unnamed;

/**
 * An Audience Network placement whose open bid was won: it loads the bid's ad, ranks by the bid's
 * price, and closes the bid as unused when released without having been used.
 */
public final class FacebookPlacementValue extends PlacementValue {
    /** The rank of the ad that the bid loads. */
    public final EventPayload payload;
    /** The winning bid, whose payload loads the ad. */
    public final com.facebook.bidding.e bid;
    private final Bid value;
    private final AdSourceManager.UsageTracker tracker;

    FacebookPlacementValue(PlacementConfig placement, EventPayload payload, com.facebook.bidding.e bid, Bid value,
            AdSourceManager.UsageTracker tracker) {
        super(placement);
        this.payload = payload;
        this.bid = bid;
        this.value = value;
        this.tracker = tracker;
    }

    @Override
    public EventPayload getConfig() {
        return this.payload;
    }

    @Override
    public Bid getValue() {
        return this.value;
    }

    @Override
    public void release() {
        // A bid already closed by the preloader stays closed; this only closes a forgotten one.
        this.tracker.track(this.placement, this.value.id, false);
    }
}
