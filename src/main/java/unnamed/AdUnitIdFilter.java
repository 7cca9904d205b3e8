/*
 * Filter that matches PlacementConfig entries whose placementId equals the given id. AdManager
 * uses it to find placements that are still in the config.
 */
package unnamed;

final class AdUnitIdFilter implements Filter {
    private final String adUnitId;

    AdUnitIdFilter(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final boolean test(Object input) {
        String adUnitId = this.adUnitId;
        PlacementConfig info = (PlacementConfig) input;
        // The input must be a PlacementConfig; a null placementId throws NullPointerException.
        return info.placementId.equals(adUnitId);
    }
}
