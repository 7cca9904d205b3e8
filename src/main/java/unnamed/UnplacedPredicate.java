/*
 * Keeps placement configs that have neither a pending value nor a running load in AdPreloader.
 */
package unnamed;

final class UnplacedPredicate implements Filter {
    private final AdPreloader preloader;

    UnplacedPredicate(AdPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final boolean test(Object o) {
        AdPreloader adPreloader = this.preloader;
        PlacementConfig placementConfig = (PlacementConfig) o;
        // Pending values match by object identity through PlacementMatchFilter, while loaded
        // placements match through contains, which uses equals.
        return !CollectionUtils.anyMatch(adPreloader.pendingPlacements, new PlacementMatchFilter(placementConfig))
                && !adPreloader.loadedPlacements.contains(placementConfig);
    }
}
