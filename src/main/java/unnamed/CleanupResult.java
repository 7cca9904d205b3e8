package unnamed;

/**
 * How the storage looked after the user cleaned up downloads in the low-storage mode, as reported
 * to the stats (a Tier2 value): no longer low, better, or the same.
 */
public enum CleanupResult {
    RESOLVED(Tier2.RESOLVED),
    IMPROVED(Tier2.IMPROVED),
    UNCHANGED(Tier2.UNCHANGED);

    public final Tier2 tier;

    CleanupResult(Tier2 tier) {
        this.tier = tier;
    }
}
