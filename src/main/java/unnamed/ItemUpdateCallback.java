/*
 * Applies the local effect of a follow or unfollow request once its result arrives, after first
 * passing the result on to the caller's consumer.
 */
package unnamed;

import java.util.LinkedHashSet;

final class ItemUpdateCallback implements ValueConsumer<Boolean> {

    final ContentStore store;
    private final PublisherInfo item;
    private final ValueConsumer<Boolean> callback;
    private final boolean follow;

    ItemUpdateCallback(ContentStore store, PublisherInfo item,
                       ValueConsumer<Boolean> callback, boolean follow) {
        this.store = store;
        this.item = item;
        this.callback = callback;
        this.follow = follow;
    }

    public final void accept(Boolean status) {
        callback.accept(status);
        if (status) {
            if (follow) {
                ContentStore owner = store;
                // The new follow goes to the front as a copy, and its view time is set to -1. The
                // sync loop ignores that sentinel, but isStale treats it as earlier than any
                // non-negative update time.
                owner.items.add(0, PublisherInfo.copyWith(item, false));
                owner.setExpiry(item.publisherId, -1);
                owner.refreshAll();
            }
            else {
                PublisherInfo removed = item;
                // Removal depends on PublisherInfo equality, because List.remove(Object) matches
                // with equals.
                store.items.remove(item);
                String id = removed.publisherId;
                store.expiryTimes.remove(id);
                NewsFeedPrefs.setFollowingPublisherTimestamps(store.expiryTimes);
            }
            // Change listeners receive a fresh copy of the list after either branch.
            ContentStore.notifyChangeListeners(store, new LinkedHashSet<>(store.items));
        }
    }
}
