package unnamed;

import java.util.List;

/**
 * Counts feed items serving a given space.
 */
public interface TagCounter {
   int countWithTag(List<FeedItemBase> items, AdPlacement2 tag);
}
