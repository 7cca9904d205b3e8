package unnamed;

/**
 * How the storage looked after the user cleaned up downloads in the low-storage mode, as reported
 * to the stats (a StorageCleanupOutcome value): no longer low, better, or the same.
 */
public enum CleanupResult {
    RESOLVED(StorageCleanupOutcome.RESOLVED),
    IMPROVED(StorageCleanupOutcome.IMPROVED),
    UNCHANGED(StorageCleanupOutcome.UNCHANGED);

    public final StorageCleanupOutcome tier;

    CleanupResult(StorageCleanupOutcome tier) {
        this.tier = tier;
    }
}
