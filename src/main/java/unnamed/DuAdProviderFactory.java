/*
 * Creates Du native ad loaders, only for the NATIVE format, and holds the static state those
 * loaders share: a flag guarding against overlapping loads, a running impression counter, and weak
 * references to delivered ads.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DuAdProviderFactory {
    /**
     * Weak references let delivered ads be collected; isPlacementActive prunes cleared entries as
     * it scans, up to the first match.
     */
    static final List<WeakReference<FeedItemBase>> activeAds = new ArrayList<>();
    static boolean loadInProgress;
    static int impressionCount;
    private final Context context;

    public DuAdProviderFactory(Context context) {
        this.context = context;
    }

    // Drops collected ads and reports whether a live ad already uses the placement
    static boolean isPlacementActive(String placementKey) {
        Iterator<WeakReference<FeedItemBase>> it = activeAds.iterator();
        while (it.hasNext()) {
            FeedItemBase feedItemBase = it.next().get();
            if (feedItemBase == null) {
                it.remove();
            } else if (placementKey.equals(feedItemBase.config.placementKey)) {
                return true;
            }
        }
        return false;
    }

    public final ItemSource createAdLoader(AdProviderConfig adItem) {
        return adItem.format == AdFormat.NATIVE ? new DuNativeAdLoader(this.context, adItem) : null;
    }
}
