package unnamed;

/**
 * The ad network and placement of one running ad request, for the request statistics.
 */
final class AdStatsEntry {
    final String placementKey;
    final AdProvider providerType;

    AdStatsEntry(String placementKey, AdProvider providerType) {
        this.placementKey = placementKey;
        this.providerType = providerType;
    }
}
