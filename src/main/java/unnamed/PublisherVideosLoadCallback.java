/*
 * Sends load results to a DataListener2: a failed load clears the listener's data, and a
 * successful one passes the loaded items through unchanged.
 */
package unnamed;

import java.util.List;

public final class PublisherVideosLoadCallback implements LoadCallback {

    final ContentStore store;
    final DataListener2 listener;

    public PublisherVideosLoadCallback(ContentStore store, DataListener2 listener) {
        this.store = store;
        this.listener = listener;
    }

    public void onFailed(LoadRequest request) {
        listener.onCleared();
    }

    public void onLoaded(LoadRequest request, List<ContentItem> items) {
        listener.onDataChanged(items);
    }
}
