/*
 * Runs on the main handler to swap a placeholder for a freshly created ad. The swap happens only
 * if the placeholder is still in the list and still has event observers; otherwise the new ad is
 * destroyed. After a swap, the loaded ads returned by ItemSorter.trimToLimit with limit 3 are
 * passed to reinsertAds, which turns them back into placeholders.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class AdReplaceTask implements Runnable {
    private final TitledAd scrollAd;
    private final AdAdapterItem newAd;
    private final AdInserter inserter;

    AdReplaceTask(AdInserter adInserter, TitledAd scrollAd, AdAdapterItem newAd) {
        this.inserter = adInserter;
        this.scrollAd = scrollAd;
        this.newAd = newAd;
    }

    @Override
    public final void run() {
        AdInserter inserter = this.inserter;
        TitledAd scrollAd = this.scrollAd;
        AdAdapterItem newAd = this.newAd;
        int scrollAdPosition = inserter.items.indexOf(scrollAd);
        // A placeholder with no event observers left by the time this runs is not replaced.
        boolean isAdStillDisplayed = scrollAd.events.observers.size() > 0;
        if (scrollAdPosition >= 0 && isAdStillDisplayed) {
            scrollAd.destroy();
            // Remove the placeholder ad from the list
            inserter.items.remove(scrollAdPosition);
            // Put the new ad in its place
            inserter.items.add(scrollAdPosition, newAd);
            // Notify the adapter
            inserter.adapter.notifyChanged(scrollAdPosition, Collections.singletonList(newAd));

            List<LoadedAdItem> filteredLoadedAds = inserter.filterLoadedAds(AcceptAllFilter.ACCEPT_ALL);
            List<LoadedAdItem> tempTrimAds = ItemSorter.trimToLimit(filteredLoadedAds, 3);
            inserter.reinsertAds(tempTrimAds);
        } else {
            newAd.destroy();
        }

        // Cleared on both paths, which makes the placeholder eligible again for ScrollAdInserter,
        // since it skips visible placeholders.
        scrollAd.visible = false;
    }
}
