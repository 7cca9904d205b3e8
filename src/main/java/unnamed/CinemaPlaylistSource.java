/*
 * Feed list for a clip opened from a list. It starts as a type-6 item followed by the given items,
 * and it requests pages related to its clip from the clip service, keyed by clip id and feedback
 * note. refresh asks for the first page with null page info and puts the header and clip back in
 * front. applyUpdate fetches the page described by the paging item's data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class CinemaPlaylistSource extends FeedItemList {
    final CinemaFragment owner;
    /** The clip service that the list's pages are requested from. */
    private final ClipMessageHandler loader = AppContext.getComponent().getNewsFeedController().clipMessageHandler;
    final PostTask clip;

    public CinemaPlaylistSource(CinemaFragment cinemaFragment, PostTask postTask, List list) {
        super();
        this.owner = cinemaFragment;
        this.clip = postTask;
        // A new list, so adding the header does not change the caller's list.
        List initialItems = new ArrayList(list);
        initialItems.add(0, new FeedItem(6, UUID.randomUUID().toString(), null));
        addAll(initialItems);
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> feedItem, DataCallback dataCallback) {
        this.loader.sendMessageWithTag(this.clip.id, this.clip.data.feedbackNote, feedItem.data, this.owner.createCallback(dataCallback));
    }

    @Override
    public final void refresh(DataCallback dataCallback) {
        // The header-adding callback is the inner one, so it sees each page after the fragment's
        // end-item check.
        this.loader.sendMessageWithTag(this.clip.id, this.clip.data.feedbackNote, null, this.owner.createCallback(new CinemaPlaylistLoadCallback(this, dataCallback)));
    }
}
