/*
 * Sorts placement entries by rank payload in descending order, so the highest-ranked entry comes
 * first in AdPreloader's candidate list.
 */
package unnamed;

import java.util.Comparator;

final class PlacementPriorityComparator implements Comparator {
    private PlacementPriorityComparator() {
    }

    PlacementPriorityComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object o, Object o2) {
        return ((PlacementEntry) o2).getConfig().compareTo(((PlacementEntry) o).getConfig());
    }
}
