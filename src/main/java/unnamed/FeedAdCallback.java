package unnamed;

/**
 * Receives the ad feed item for a slot, or null when no ad loaded.
 */
public interface FeedAdCallback {
    void onAd(AdFeedItem adItem);
}
