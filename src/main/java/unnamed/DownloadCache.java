/*
 * Tracks downloads in a pending set and maps downloads to SpinnerCallbacks entries. The
 * constructor registers a subscriber that keeps both in step with download events. Finished or
 * failed downloads have their entry released, and a clear request empties the pending set.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DownloadCache {
    public final Set<Download> pendingDownloads = new HashSet<>();
    public final Map<Download, SpinnerCallbacks> entries = new HashMap<>();

    public DownloadCache() {
        // The subscriber keeps a reference to this cache, so events reach it from the moment it is
        // created.
        EventBus.register(new DownloadCacheSubscriber(this, (byte) 0));
    }

    // Drops the entry of a download once it has completed or failed
    static void releaseFinished(DownloadCache cache, Download download) {
        SpinnerCallbacks spinnerCallbacks = cache.entries.get(download);
        if (spinnerCallbacks != null) {
            // A completed download gets onCancel only, a failed one gets onCancel and then onDock,
            // and any other state keeps its entry.
            switch (download.getState()) {
                case COMPLETED:
                    spinnerCallbacks.onCancel();
                    cache.entries.remove(download);
                    break;
                case FAILED:
                    spinnerCallbacks.onCancel();
                    spinnerCallbacks.onDock();
                    cache.entries.remove(download);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the pending set is emptied; the spinner entries stay.
     */
    public final void clear() {
        pendingDownloads.clear();
    }
}
