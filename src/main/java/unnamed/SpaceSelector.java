package unnamed;

/**
 * Offered each newly loaded ad: returns the ad space it puts the ad into at once, or null to leave
 * the ad to the pool.
 */
public interface SpaceSelector {
    AdSpace selectSpace(FeedItemBase ad);
}
