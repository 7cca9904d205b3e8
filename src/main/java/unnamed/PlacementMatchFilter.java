/*
 * Matches PlacementValue items whose placement is the very same config object, compared by
 * reference rather than equals.
 */
package unnamed;

final class PlacementMatchFilter implements Filter {
    private final PlacementConfig placement;

    PlacementMatchFilter(PlacementConfig placementConfig) {
        this.placement = placementConfig;
    }

    @Override
    public final boolean test(Object o) {
        return ((PlacementValue)o).placement == placement;
    }
}
