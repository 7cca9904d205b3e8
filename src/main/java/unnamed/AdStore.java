/*
 * Holds pending ad slots, keyed by slot id, and the slots whose loading has already been started.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Map;
import java.util.TreeMap;

public final class AdStore {
    public final TreeMap<Integer, PendingAd> pendingAds = new TreeMap<>();
    public final SparseArray<PendingAd> loadedAds = new SparseArray<>();

    AdStore() {
    }

    /**
     * Starts the highest-keyed pending slot and records it in loadedAds. FlushCallback calls flush
     * again once that slot is ready, so slots load one at a time, from the largest id downward.
     */
    final void flush() {
        if (!pendingAds.isEmpty()) {
            Map.Entry<Integer, PendingAd> lastEntry = pendingAds.lastEntry();
            if (lastEntry != null) {
                pendingAds.remove(lastEntry.getKey());
                lastEntry.getValue().whenReady(new FlushCallback(this));
                loadedAds.put(lastEntry.getKey(), lastEntry.getValue());
            }
        }
    }
}
