/*
 * A type-8 feed item whose payload is a list of child items. update() is passed on to each child
 * that is itself Updatable2; other children are skipped.
 */
package unnamed;

import java.util.List;

public final class NestedFeedItem extends FeedItem<List<FeedItem<?>>> implements Updatable2 {
    public NestedFeedItem(String id, List<FeedItem<?>> items) {
        super(8, id, items);
    }

    @Override
    public final void update() {
        for (FeedItem item : (List<FeedItem>) (List) this.data) {
            if (item instanceof Updatable2) {
                ((Updatable2) item).update();
            }
        }
    }
}
