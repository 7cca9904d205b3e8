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

    public static Map<AdSpace, Integer> create() {
        return new EnumMap<>(AdSpace.class);
    }

    /** The spaces that have a quota, in the map's order. */
    public static List<AdSpace> keys(Map<AdSpace, Integer> quotas) {
        return new ArrayList<>(quotas.keySet());
    }
}
