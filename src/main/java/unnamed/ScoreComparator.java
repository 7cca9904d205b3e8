/*
 * Orders HistoryMatch objects by their value in the supplied score map, highest first.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

final class ScoreComparator
implements Comparator
{
    /**
     * The associated score map
     */
    private final Map scores;

    ScoreComparator(Map scores)
    {
        this.scores = scores;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int compare(Object o1, Object o2)
    {
        // The arguments are swapped to sort in descending order; every compared match must have an
        // entry in the map.
        return Integer.compare((Integer) scores.get((HistoryMatch) o2), (Integer) scores.get((HistoryMatch) o1));
    }
}
