/*
 * Places ad slots into a feed page and tracks their loading through an AdStore. insertAds asks the
 * selection policy for hits in the page's absolute range and inserts a placeholder FeedItem with a
 * fresh id at each hit's relative position. For hits with candidates it records a PendingAd, then
 * flushes the store so that loading starts. setAdSource resolves the slots that are still loading
 * with null, empties both maps and swaps in the new policy.
 */
package unnamed;

import java.util.List;

public final class AdManager2 {
    /**
     * Static and pre-incremented, so ids are unique across all managers and the first slot gets 1.
     */
    private static int nextId = 0;
    private AdSelectionPolicy<ItemSelector> adSource;
    public final AdStore adStore = new AdStore();
    final AdViewHolderFactory eventTracker = new NativeAdSettings();
    final ItemController dispatcher = new ItemController(new DefaultPolicy(), null);

    public AdManager2(AdSelectionPolicy<ItemSelector> adSelectionPolicy) {
        adSource = adSelectionPolicy;
    }

    /**
     * Wraps a loaded ad as an AdFeedItem labelled AD, or hands the listener null when nothing
     * loaded.
     */
    static final void deliverAd(FeedAdCallback adListener, LoadedAdItem adItem) {
        AdFeedItem item;
        if (adItem != null) {
            item = new AdFeedItem("AD", adItem);
        } else {
            item = null;
        }
        adListener.onAd(item);
    }

    public final void insertAds(int i, List<FeedItem<?>> list) {
        // Positions are absolute: with i = 20 and 10 items, the policy is asked for the span 20 to
        // 30.
        for (AdPlacementHit<ItemSelector> adPlacementHit : this.adSource.select(i, list.size() + i)) {
            int i2 = adPlacementHit.position - i;
            // The index can equal the size, which appends; the bound uses the current size, which
            // grows with each insert.
            if (i2 >= 0 && i2 <= list.size()) {
                FeedItem<Integer> feedItem = new FeedItem<>(4176, "AD", ++nextId);
                list.add(i2, feedItem);
                AdStore adStore2 = this.adStore;
                int intValue = feedItem.data;
                List<ItemSelector> list2 = adPlacementHit.candidates;
                if (list2.size() > 0) {
                    // Keyed by slot id, so the store's lastEntry later picks the newest slot.
                    adStore2.pendingAds.put(Integer.valueOf( intValue ), new PendingAd(intValue, list2));
                }
            }
        }
        this.adStore.flush();
    }

    public final void setAdSource(AdSelectionPolicy<ItemSelector> adSelectionPolicy) {
        AdStore adStore2 = this.adStore;
        int size = adStore2.loadedAds.size();
        for (int i = 0; i < size; i++) {
            PendingAd pendingAd = adStore2.loadedAds.valueAt(i);
            // Only slots that are not ready are cancelled, and their waiting callbacks receive
            // null.
            if (!pendingAd.isReady()) {
                pendingAd.cancelled = true;
                pendingAd.deliver(null);
            }
        }
        adStore2.loadedAds.clear();
        adStore2.pendingAds.clear();
        adSource = adSelectionPolicy;
    }
}
