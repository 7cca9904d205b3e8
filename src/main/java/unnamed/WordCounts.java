/*
 * Wraps a map from strings to integer counts, stored without copying.
 */
package unnamed;

import java.util.Map;

public class WordCounts {
    public final Map<String, Integer> counts;

    public WordCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }
}
