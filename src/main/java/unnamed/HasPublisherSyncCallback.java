/*
 * Tells the consumer whether the store's cached list contains the given publisher id once a sync
 * finishes; a failed sync reports false.
 */
package unnamed;

import java.util.Set;

public final class HasPublisherSyncCallback implements SyncCallback {

    final ContentStore store;
    final ValueConsumer<Boolean> callback;
    final String id;

    public HasPublisherSyncCallback(ContentStore store, ValueConsumer<Boolean> callback, String id) {
        this.store = store;
        this.callback = callback;
        this.id = id;
    }


    public void onFailure() {
        callback.accept(false);
    }

    /**
     * Checks the store's cached list rather than the set passed in; this works because the store
     * updates that list before it invokes callbacks.
     */
    public void onSuccess(Set<PublisherInfo> items) {
        callback.accept(store.hasItem(id));
    }
}
