/*
 * Abstract factory that turns parsed ad data into a FeedItemBase for a given config, content key
 * and request index.
 */
package unnamed;

abstract class AdFactory {

    public abstract FeedItemBase createAd(AdProviderConfig config, String contentKey, int requestIndex);
}
