/*
 * Holds the loaded feed ads and tells PreloadListeners when the pool needs a refresh.
 * removeExpired drops each expired ad after reporting it to the tracker and closing it. It then
 * notifies the listeners once if it removed anything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdPool {
    public final List<FeedItemBase> ads = new ArrayList<>();
    public final LoaderOrderComparator reaper = new LoaderOrderComparator((byte) 0);
    public final ListenerSet<PreloadListener> listeners = new ListenerSet<>();
    public final TimeRange scheduler;
    public final AdEventReporter tracker;

    public AdPool(TimeRange scheduler, AdEventReporter tracker) {
        this.scheduler = scheduler;
        this.tracker = tracker;
    }

    /**
     * Uses the iterator's remove, so the list can be changed while it is being walked.
     */
    public final void removeExpired() {
        Iterator<FeedItemBase> iterator = ads.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            FeedItemBase ad = iterator.next();
            if (ad.isExpired()) {
                // The order for each ad is: report the expiry, close the ad, then remove it from
                // the list.
                tracker.onExpired(ad);
                ad.markClosed();
                iterator.remove();
                removed = true;
            }
        }

        if (removed) {
            notifyListeners();
        }
    }

    public final void addListener(PreloadListener listener) {
        listeners.add(listener);
    }

    public final boolean isEmpty() {
        return ads.isEmpty();
    }

    /**
     * Public, so callers can also request a refresh directly.
     */
    public final void notifyListeners() {
        for (PreloadListener listener : listeners) {
            listener.onRefreshRequested();
        }
    }
}
