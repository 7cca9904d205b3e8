/*
 * Item source for ListCardHolder over a fixed list; applyUpdate and refresh do nothing, so
 * contents change only when a new adapter is built.
 */
package unnamed;

import java.util.List;

final class ListCardAdapter extends FeedItemList {

    final ListCardHolder owner;

    public ListCardAdapter(ListCardHolder owner, List items) {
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
