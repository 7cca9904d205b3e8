/*
 * Tells the consumer, once a sync finishes, whether the given publisher has content newer than its
 * recorded view time, using the store's isStale check; a failed sync answers false.
 */
package unnamed;

import java.util.Set;

public final class StalePublisherSyncCallback implements SyncCallback {

    final ContentStore store;
    final ValueConsumer<Boolean> callback;
    final PublisherInfo item;

    public StalePublisherSyncCallback(ContentStore store, ValueConsumer<Boolean> callback,
                       PublisherInfo item) {
        this.store = store;
        this.callback = callback;
        this.item = item;
    }


    public void onFailure() {
        callback.accept(false);
    }

    public void onSuccess(Set<PublisherInfo> items) {
        callback.accept(store.isStale(item));
    }
}
