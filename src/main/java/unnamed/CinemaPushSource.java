/*
 * Feed list for a push entry. refresh loads the first page for the push id with null page info and
 * a header-adding callback. applyUpdate loads further pages only from type-3 paging items, passing
 * their page info. Both go through the fragment's createCallback.
 */
package unnamed;

final class CinemaPushSource extends FeedItemList {
    final CinemaFragment owner;
    /** The clip service that the list's pages are requested from. */
    private final ClipMessageHandler loader = AppContext.getComponent().getNewsFeedController().clipMessageHandler;
    private final String pushId;

    public CinemaPushSource(CinemaFragment cinemaFragment, String id) {
        super();
        this.owner = cinemaFragment;
        this.pushId = id;
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> feedItem, DataCallback dataCallback) {
        // Items of any other type are ignored, and their callback is never called.
        if (feedItem.getType() == 3) {
            this.loader.sendMessage(this.pushId, feedItem.data, this.owner.createCallback(dataCallback));
        }
    }

    @Override
    public final void refresh(DataCallback dataCallback) {
        this.loader.sendMessage(this.pushId, null, this.owner.createCallback(new CinemaPushLoadCallback(this, dataCallback)));
    }
}
