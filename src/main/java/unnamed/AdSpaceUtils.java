package unnamed;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdSpaceUtils {
    /**
     * Keeps only placements whose count is above zero; zero or negative counts are left out.
     */
    public static List<AdPlacement2> toSpaceList(Map<AdPlacement2, Integer> adCounts) {
        return CollectionUtils.map(CollectionUtils.filter(adCounts.entrySet(), PositiveCountPredicate.instance), (Mapper<Map.Entry<AdPlacement2, Integer>, AdPlacement2>) Map.Entry::getKey);
    }

    /**
     * Every placement gets a key with count 0, so later lookups never miss.
     */
    public static Map<AdPlacement2, Integer> createEmptyCounts() {
        Map<AdPlacement2, Integer> counts = new EnumMap<>(AdPlacement2.class);
        for (AdPlacement2 space : AdPlacement2.values()) {
            counts.put(space, 0);
        }
        return counts;
    }
    /**
     * Throws IllegalArgumentException when any requested placement has no key in counts.
     */
    public static void requireSpaces(Map<AdPlacement2, Integer> counts, Set<AdPlacement2> spaces) {
        if (!counts.keySet().containsAll(spaces)) {
            throw new IllegalArgumentException("This method expects that 'counts' contains keys for all 'spaces'.");
        }
    }
}
