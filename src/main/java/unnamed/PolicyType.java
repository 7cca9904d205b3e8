package unnamed;

/**
 * Names of the Kind2 policies that a ResourceLoadRequest was loaded under: ZERO through the
 * compression proxy, ONE from the cache.
 */
final class PolicyType {
    static final Kind2 COMPRESSED = Kind2.ZERO;
    static final Kind2 CACHED = Kind2.ONE;

    private PolicyType() {
    }
}
