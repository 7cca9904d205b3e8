/*
 * Waits for a sync before sending a follow or unfollow request. On success it hands the publisher,
 * consumer and direction to the store's updateItem; a failed sync reports false and sends nothing.
 */
package unnamed;

import java.util.Set;

public final class UpdatePublisherSyncCallback implements SyncCallback {

    final ContentStore store;
    final PublisherInfo item;
    final ValueConsumer<Boolean> callback;
    final boolean follow;

    public UpdatePublisherSyncCallback(ContentStore store, PublisherInfo item,
                       ValueConsumer<Boolean> callback, boolean follow) {
        this.store = store;
        this.item = item;
        this.callback = callback;
        this.follow = follow;
    }

    public void onFailure() {
        callback.accept(false);
    }

    public void onSuccess(Set<PublisherInfo> items) {
        store.updateItem(item, callback, follow);
    }
}
