package unnamed;

/**
 * Receives an ad item, or null when no ad was loaded.
 */
public interface AdListener2 {
    void onAd(AdItem3 adItem);
}
