/*
 * Declares the "AdsCacheTracing" flag, built with the boolean true and kept in the FeatureFlags
 * registry.
 */
package unnamed;

public final class AdsCacheTracingFlag  extends AbstractTitledItem {
    AdsCacheTracingFlag() {
        super("AdsCacheTracing",
                "Track ads cache size",
                "We have to ensure cache is used wisely and we are not burning ads by having them in cache for too long",
                true);
    }
}
