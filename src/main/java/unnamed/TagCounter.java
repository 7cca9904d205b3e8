package unnamed;

import java.util.List;

/**
 * Finds the feed item serving a given space: its index in the list, -1 if none.
 */
public interface TagCounter {
   int countWithTag(List<FeedItemBase> items, AdSpace tag);
}
