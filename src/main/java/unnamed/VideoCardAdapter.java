/*
 * Item source for VideoListCardHolder over a fixed list; applyUpdate and refresh are empty, so
 * contents change only when the holder builds a new adapter.
 */
package unnamed;

import java.util.List;

final class VideoCardAdapter extends FeedItemList {

    final VideoListCardHolder owner;

    public VideoCardAdapter(VideoListCardHolder owner, List items) {
        super(items);
        this.owner = owner;
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> item, DataCallback callback) {

    }

    @Override
    public final void refresh(DataCallback callback) {
    }
}
