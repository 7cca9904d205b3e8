package unnamed;

/**
 * Names of the StatsCompressionMode policies that a ResourceLoadRequest was loaded under: ZERO through the
 * compression proxy, ONE from the cache.
 */
final class PolicyType {
    static final StatsCompressionMode COMPRESSED = StatsCompressionMode.ZERO;
    static final StatsCompressionMode CACHED = StatsCompressionMode.ONE;

    private PolicyType() {
    }
}
