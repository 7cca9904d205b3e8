package unnamed;

import java.util.List;

/**
 * Data list for the reply card; updates and refreshes do nothing here.
 */
final class ReplyCardAdapter extends FeedItemSource {

    final ReplyCardHolder owner;

    public ReplyCardAdapter(ReplyCardHolder owner, List items) {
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
