/*
 * Feed list for one clip: a type-6 item, the clip and a type-3 paging item. When that paging item
 * is reached, it loads related pages for the clip from the clip service. refresh sends no request
 * and only hands back a freshly built three-item list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class CinemaSingleSource extends FeedItemList {
    final CinemaFragment owner;
    /** The clip service that the list's pages are requested from. */
    private final ClipMessageHandler loader = AppContext.getComponent().getNewsFeedController().clipMessageHandler;
    private final PostTask clip;

    public CinemaSingleSource(CinemaFragment cinemaFragment, PostTask postTask) {
        super();
        this.owner = cinemaFragment;
        this.clip = postTask;
        addAll(buildItems());
    }

    /**
     * Each call makes new random ids for the two extra items, while the clip itself is the same
     * object.
     */
    private List<FeedItem<?>> buildItems() {
        List builtItems = new ArrayList();
        builtItems.add(new FeedItem(6, UUID.randomUUID().toString(), null));
        builtItems.add(this.clip);
        // This trailing item has null data, so the first applyUpdate sends null page info, as the
        // other sources do for their first page.
        builtItems.add(new FeedItem(3, UUID.randomUUID().toString(), null));
        return builtItems;
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> feedItem, DataCallback dataCallback) {
        if (feedItem.getType() == 3) {
            PageInfo2 pageInfo = feedItem.data;
            // The false flag and the feedback note go with every page request of this source.
            this.loader.sendMessageWithFlag(this.clip.id, pageInfo, false, this.clip.data.feedbackNote, this.owner.createCallback(dataCallback));
        }
    }

    @Override
    public final void refresh(DataCallback dataCallback) {
        // Delivered at once, on the caller's thread.
        dataCallback.onSuccess(buildItems());
    }
}
