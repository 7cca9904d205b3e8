package unnamed;

/**
 * Receives an ad item, or null when no ad was loaded.
 */
public interface FeedAdCallback {
    void onAd(AdItem3 adItem);
}
