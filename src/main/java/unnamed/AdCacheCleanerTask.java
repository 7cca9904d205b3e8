/*
 * Runnable that removes expired entries from the cleaner's cache and, when entries are still left,
 * calls triggerCleanup on the same cleaner again.
 */
package unnamed;

import com.opera.android.ads.preloading.AdCacheCleaner;

public final class AdCacheCleanerTask implements Runnable {
    final AdCacheCleaner cleaner;

    private AdCacheCleanerTask(AdCacheCleaner adcacheCleaner) {
        this.cleaner = adcacheCleaner;
    }

    public AdCacheCleanerTask(AdCacheCleaner adcacheCleaner, byte b) {
        this(adcacheCleaner);
    }

    @Override
    public void run() {
        AdCacheCleaner.getCache(this.cleaner).removeExpired();
        if (!AdCacheCleaner.getCache(this.cleaner).isEmpty()) {
            AdCacheCleaner.triggerCleanup(this.cleaner);
        }
    }
}
