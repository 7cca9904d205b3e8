/*
 * Copies a user's followed state from an ItemUpdate event into every matching item of one
 * FeedItemSource and notifies that list's observers.
 */
package unnamed;

/**
 * A helper to apply item updates to {@link FeedItemSource}.
 */
public final class ItemUpdateSubscriber {
    private final FeedItemSource items;

    public ItemUpdateSubscriber(FeedItemSource list) {
        this.items = list;
    }

    @Subscribe @SuppressWarnings("unused")
    public void onItemUpdate(ItemUpdate d) {
        for (FeedItem feedItem : items) {
            if (feedItem.data instanceof User2) {
                User2 user = (User2) feedItem.data;
                // Items match by userId, taken from the item's own User2 or from a Post's
                // publisher. Each match gets its own notifyItemUpdated call, so observers see
                // onReplaced at that item's index. d.update, each Post's publisher and each item's
                // userId must be non-null.
                if (user.userId.equals(d.update.userId)) {
                    user.followed = d.update.followed;
                    items.notifyItemUpdated(feedItem);
                }
            } else if (feedItem.data instanceof Post) {
                Post data = (Post) feedItem.data;
                User2 user = data.publisher;
                if (user.userId.equals(d.update.userId)) {
                    user.followed = d.update.followed;
                    items.notifyItemUpdated(feedItem);
                }
            }
        }
    }
}
