/*
 * Helpers over per-space ad counts.
 */
package unnamed;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdSpaceUtils {
    public static List<AdSpace> toSpaceList(Map<AdSpace, Integer> adCounts) {
        // Keeps only spaces whose count is above zero; for example, {PREMIUM=2, MAIN_FEED=0} gives
        // [PREMIUM].
        return CollectionUtils.map(CollectionUtils.filter(adCounts.entrySet(), PositiveCountPredicate.instance), (Mapper<Map.Entry<AdSpace, Integer>, AdSpace>) Map.Entry::getKey);
    }

    public static Map<AdSpace, Integer> createEmptyCounts() {
        // An EnumMap with every space set to zero, so later lookups find a key for each space.
        Map<AdSpace, Integer> counts = new EnumMap<>(AdSpace.class);
        for (AdSpace space : AdSpace.values()) {
            counts.put(space, 0);
        }
        return counts;
    }
    public static void requireSpaces(Map<AdSpace, Integer> counts, Set<AdSpace> spaces) {
        // Throws unless every space in the set is a key of counts; extra keys are allowed.
        if (!counts.keySet().containsAll(spaces)) {
            throw new IllegalArgumentException("This method expects that 'counts' contains keys for all 'spaces'.");
        }
    }
}
