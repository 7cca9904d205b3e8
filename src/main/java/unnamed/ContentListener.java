package unnamed;

import java.util.List;

/**
 * A listener for content item events.
 */
public interface ContentListener {

    /**
     * Called with a list of loaded items.
     */
    public void onItemsLoaded(List<ContentItem> items);

    /**
     * Called when the items are cleared.
     */
    public void onCleared();
}
