/*
 * A placeholder article whose content list arrives later. Observers waiting on it are kept in a
 * set, and the refreshing flag marks a load in progress.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadableNewsItem extends Article2 {
    public List<ContentItem> items;
    public final Set<ItemObserver> pendingCallbacks = new HashSet<>();
    public boolean refreshing;

    public LoadableNewsItem(String id, long timestamp, TrackingInfo trackingInfo, FeedSource feedSource) {
        // Only id, timestamp, tracking info and feed source carry real values. The id goes into
        // the base type slot.
        super("", id, "", null, Uri.EMPTY, OpenType2.NONE, Uri.EMPTY, Uri.EMPTY, null, timestamp, null, null, 0, 0, 0, 0, null, null,
              null, null, null, "", null, 0L, trackingInfo, null, null, feedSource, 0, null);
    }

    // Clears the refreshing flag on behalf of NewsItemLoadListener.
    static boolean clearRefreshing(LoadableNewsItem item) {
        item.refreshing = false;
        return false;
    }
}
