package unnamed;

/**
 * Posted when an ad load ends: the placement, the ad network, how long the load took, its outcome
 * (a LoadStatsResult code) and the error message when it failed.
 */
public final class AdLoadStatsEvent {
    public final String placementKey;
    public final AdProvider provider;
    public final long loadTimeMs;
    public final int result;
    public final String errorMessage;

    public AdLoadStatsEvent(String placementKey, AdProvider provider, long loadTimeMs, int result, String errorMessage) {
        this.placementKey = placementKey;
        this.provider = provider;
        this.loadTimeMs = loadTimeMs;
        this.result = result;
        this.errorMessage = errorMessage;
    }
}
