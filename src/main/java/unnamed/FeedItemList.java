package unnamed;

import java.util.List;

/**
 * BaseItemList specialised for feed items.
 */
public abstract class FeedItemList extends BaseItemList {
    public FeedItemList() {
    }

    public FeedItemList(List<FeedItem> items) {
        super(items);
    }
}
