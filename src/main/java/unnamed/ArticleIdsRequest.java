/*
 * A KeyedValue request for a fixed set of article ids, which are kept in a sorted read-only set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public final class ArticleIdsRequest extends KeyedValue {
    public final Set<Integer> articleIds;

    public ArticleIdsRequest(DiscoverManager manager, String key, int[] ids) {
        super(manager, key);
        // A TreeSet drops duplicates and sorts, so {3, 1, 3} and {1, 3} give equal sets and equal
        // requests. ids must be non-null because the loop reads it.
        Set<Integer> set = new TreeSet<>();

        for (int item : ids) {
            set.add(item);
        }

        articleIds = Collections.unmodifiableSet(set);
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = super.equals(o);
        // Two requests are equal only when the KeyedValue parts match and both hold the same ids.
        return equals && (o instanceof ArticleIdsRequest)
                && articleIds.equals(((ArticleIdsRequest) o).articleIds);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ articleIds.hashCode();
    }
}
