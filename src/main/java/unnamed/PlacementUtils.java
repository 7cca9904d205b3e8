package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for the per-space counts of the ad preloader (how many more ads each ad space needs).
 */
final class PlacementUtils {
    private PlacementUtils() {
    }

    static Map<AdSpace, Integer> newCounts() {
        return new EnumMap<>(AdSpace.class);
    }

    /** Adds a count of 0 for every space that has none yet. */
    static void ensureKeys(Map<AdSpace, Integer> counts, Set<AdSpace> spaces) {
        for (AdSpace space : spaces) {
            if (!counts.containsKey(space)) {
                counts.put(space, 0);
            }
        }
    }

    /** The spaces that still need ads, in the map's order. */
    static List<AdSpace> keysWithCapacity(Map<AdSpace, Integer> counts) {
        List<AdSpace> spaces = new ArrayList<>();
        for (Map.Entry<AdSpace, Integer> entry : counts.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                spaces.add(entry.getKey());
            }
        }
        return spaces;
    }
}
