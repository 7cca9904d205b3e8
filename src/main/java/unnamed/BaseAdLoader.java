/*
 * Shared base for the per-format loaders. It holds the context, the config and the hook, and it
 * gates loading on the static cooldown map in AdLoaderFactory2, which the subclasses fill on error
 * code 1002.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

abstract class BaseAdLoader implements ItemSource {

    final Context context;
    final AdHook hook;
    final AdProviderConfig adRequest;

    BaseAdLoader(Context context, AdProviderConfig adRequest, AdHook hook) {
        this.context = context;
        this.adRequest = adRequest;
        this.hook = hook;
    }

    /**
     * Subclasses call this when an ad has loaded. The placement's cooldown is cleared before the
     * item is handed on, so a success ends any pause that an earlier error started.
     */
    final void finishLoad(ItemBatchListener callback, FeedItemBase item) {
        final String cacheKey = adRequest.placementKey;
        AdLoaderFactory2.cooldownUntil.remove(cacheKey);
        callback.onItemReady(item);
    }

    @Override
    public int getPriority() {
        // The interstitial and rewarded loaders override this to return 2.
        return 1;
    }

    @Override
    public final boolean isEnabled() {
        // Returns false only while the stored deadline is still ahead of elapsedRealtime. An
        // expired entry is removed here, so the key reads as absent from then on.
        final String cacheKey = adRequest.placementKey;
        boolean shouldPause = false;
        if (AdLoaderFactory2.cooldownUntil.containsKey(cacheKey)) {
            long pauseUntil = AdLoaderFactory2.cooldownUntil.get(cacheKey);
            if (SystemClock.elapsedRealtime() < pauseUntil) {
                shouldPause = true;
            } else {
                AdLoaderFactory2.cooldownUntil.remove(cacheKey);
            }
        }
        return !shouldPause;
    }
}
