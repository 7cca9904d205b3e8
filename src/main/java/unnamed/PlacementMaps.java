package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the per-ad-space quotas of the preload requisitor.
 */
public final class PlacementMaps {
    private PlacementMaps() {
    }

    public static Map<AdPlacement2, Integer> create() {
        return new EnumMap<>(AdPlacement2.class);
    }

    /** The spaces that have a quota, in the map's order. */
    public static List<AdPlacement2> keys(Map<AdPlacement2, Integer> quotas) {
        return new ArrayList<>(quotas.keySet());
    }
}
