/*
 * Returns a new list of the given feeds in iteration order, leaving out any feed whose name is
 * "fof" in any letter case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NonFofFilter {
    public static List<FeedType> withoutFof(Collection<FeedType> feeds) {
        List<FeedType> list = new ArrayList<>(feeds.size());
        for (FeedType feed : feeds) {
            if (!feed.name.equalsIgnoreCase("fof")) {
                list.add(feed);
            }
        }
        return list;
    }
}
