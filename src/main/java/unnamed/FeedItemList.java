package unnamed;

import java.util.List;

/**
 * Item list of a social feed (clips, cinema, reply lists): an {@link FeedItemSource} of feed items
 * that loads its pages itself.
 */
public abstract class FeedItemList extends FeedItemSource {
    public FeedItemList() {
    }

    public FeedItemList(List<FeedItem> items) {
        super(items);
    }
}
