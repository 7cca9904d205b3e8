package unnamed;

import java.util.List;

/**
 * Item list of a social feed (clips, cinema, reply lists): an {@link ItemSelector2} of feed items
 * that loads its pages itself.
 */
public abstract class FeedItemList extends ItemSelector2 {
    public FeedItemList() {
    }

    public FeedItemList(List<FeedItem> items) {
        super(items);
    }
}
