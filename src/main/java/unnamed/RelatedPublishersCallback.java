/*
 * Forwards sync success and failure directly to a wrapped SyncCallback, passing on the delivered
 * publisher set unchanged.
 */
package unnamed;

import java.util.Set;

public final class RelatedPublishersCallback implements SyncCallback {

    final ContentStore store;
    final SyncCallback callback;

    public RelatedPublishersCallback(ContentStore store, SyncCallback callback) {
        this.store = store;
        this.callback = callback;
    }


    public void onFailure() {
        callback.onFailure();
    }

    public void onSuccess(Set<PublisherInfo> items) {
        callback.onSuccess(items);
    }
}
