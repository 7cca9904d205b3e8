package unnamed;

import java.util.List;

/**
 * Told when items leave a news feed store, so that what is kept about them can be dropped.
 */
public interface FeedEventListener {
    void onItemsRemoved(List<ContentItem> items);
}
