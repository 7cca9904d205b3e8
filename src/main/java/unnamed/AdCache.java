/*
 * Hands out one pooled ad for an ad space. Each call prunes expired pool entries and asks the tag
 * counter for an index into the pool's list. A non-negative index removes that ad, reports it to
 * the pool tracker as displayed in the slot and notifies pool listeners. A negative index returns
 * null.
 */
package unnamed;

import com.opera.android.ads.config.AdConfigManager;

public final class AdCache {
    private final AdPool adPool;
    private final AdConfigManager configManager;
    private final PreloadSettings eventListener;
    private final TagCounter matcher;

    AdCache(AdPool adPool, AdConfigManager configManager, PreloadSettings eventListener, TagCounter matcher) {
        this.adPool = adPool;
        this.configManager = configManager;
        this.eventListener = eventListener;
        this.matcher = matcher;
    }

    final FeedItemBase takeAd(AdSpace slot) {
        // The version bump and refresh run on every call, even when no ad is found.
        this.configManager.configVersion += 1;
        this.configManager.refresh();

        FeedItemBase ad;

        AdPool pool = this.adPool;
        TagCounter matcher = this.matcher;
        pool.removeExpired();
        int index = matcher.countWithTag(pool.ads, slot);
        if (index >= 0) {
            FeedItemBase removedAd = pool.ads.remove(index);
            pool.tracker.onDisplayed(removedAd, slot);
            pool.notifyListeners();
            ad = removedAd;
        } else {
            ad = null;
        }

        return ad;
    }
}
