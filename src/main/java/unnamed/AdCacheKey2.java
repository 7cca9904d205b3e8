/*
 * Builds a cache key from a provider and format, paired in an inner pair, plus the placement id.
 */
package unnamed;

public final class AdCacheKey2 extends ValuePair<ValuePair<AdProvider, AdFormat>, String> {
    AdCacheKey2(AdProvider adProvider, AdFormat adFormat, String placementId) {
        super(new ValuePair<>(adProvider, adFormat), placementId);
    }

   /**
    * Takes all three parts from the request's config.
    */
   AdCacheKey2(FeedItemBase request) {
        this(request.config.providerType, request.config.format, request.config.placementKey);
    }
}
