/*
 * Keeps placement entries whose provider is not in the first list and whose spaces overlap the
 * second list.
 */
package unnamed;

import java.util.List;

final class PlacementTypeFilter implements Filter {
    private final List excludedTypes;
    private final List tags;

    PlacementTypeFilter(List list, List list2) {
        this.excludedTypes = list;
        this.tags = list2;
    }

    @Override
    public final boolean test(Object o) {
        List list = this.excludedTypes;
        List list2 = this.tags;
        PlacementConfig placementConfig = ((PlacementEntry) o).placement;
        // XOR with true negates contains, so a FACEBOOK entry is rejected whenever FACEBOOK is
        // already listed.
        return (list.contains(placementConfig.providerType) ^ true) && AdPreloader.matchesTypes(placementConfig, list2);
    }
}
