package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The pool of loaded ads that no slot took yet (an ad is registered here when the slot it was
 * loaded for did not want it). Providers take from it when their own load gives nothing: the best
 * fresh ad that the slot's filters allow. Expired ads are closed and dropped; every change is told
 * to the listener given at construction.
 */
public final class AdLoader {
    private final AdOriginRegistry cache;
    private final Runnable onChange;
    private final List<FeedItemBase> items = new ArrayList<>();

    public AdLoader(AdOriginRegistry cache, Runnable onChange) {
        this.cache = cache;
        this.onChange = onChange;
    }

    public final void register(FeedItemBase item) {
        if (item.isExpired() || items.contains(item)) {
            return;
        }
        items.add(item);
        onChange.run();
    }

    /**
     * The best fresh ad whose provider is not blacklisted (the blacklist is ignored in test mode)
     * and whose format is allowed (null allows every format), and that the request does not rank
     * below zero; it leaves the pool.
     */
    public final FeedItemBase createItem(Set<AdProvider> blacklist, Set<AdFormat> allowedFormats,
            AdRankedRequest request, boolean testMode) {
        trim();
        FeedItemBase best = null;
        for (FeedItemBase item : items) {
            AdProviderConfig config = item.config;
            if (!testMode && blacklist != null && blacklist.contains(config.providerType)) {
                continue;
            }
            if (allowedFormats != null && !allowedFormats.contains(config.format)) {
                continue;
            }
            if (request != null && request.score(item) < 0) {
                continue;
            }
            if (best == null || isBetter(item, best)) {
                best = item;
            }
        }
        return take(best);
    }

    /** The best fresh ad of the given provider, format and placement; it leaves the pool. */
    public final FeedItemBase createItem(AdProvider providerType, AdFormat format, String placementKey,
            Activity activity, AdRankedRequest request) {
        trim();
        FeedItemBase best = null;
        for (FeedItemBase item : items) {
            if (matches(item, providerType, format, placementKey)
                    && (request == null || request.score(item) >= 0)
                    && (best == null || isBetter(item, best))) {
                best = item;
            }
        }
        return take(best);
    }

    public final boolean isAvailable(AdProvider providerType, AdFormat format, String placementKey,
            Activity activity) {
        for (FeedItemBase item : items) {
            if (!item.isExpired() && matches(item, providerType, format, placementKey)) {
                return true;
            }
        }
        return false;
    }

    /** An ad that no slot shows any more is closed. */
    public final void release(FeedItemBase item) {
        cache.forget(item);
        if (items.remove(item)) {
            onChange.run();
        }
        item.markClosed();
    }

    public final void clear() {
        for (FeedItemBase item : items) {
            cache.forget(item);
            item.markClosed();
        }
        boolean changed = !items.isEmpty();
        items.clear();
        if (changed) {
            onChange.run();
        }
    }

    /** Closes and drops the expired ads. */
    public final void trim() {
        boolean changed = false;
        for (Iterator<FeedItemBase> it = items.iterator(); it.hasNext(); ) {
            FeedItemBase item = it.next();
            if (item.isExpired()) {
                it.remove();
                cache.forget(item);
                item.markClosed();
                changed = true;
            }
        }
        if (changed) {
            onChange.run();
        }
    }

    final int size() {
        return items.size();
    }

    private static boolean matches(FeedItemBase item, AdProvider providerType, AdFormat format, String placementKey) {
        AdProviderConfig config = item.config;
        return config.providerType == providerType && config.format == format
                && (placementKey == null || placementKey.equals(config.placementKey));
    }

    /** A higher rank wins; without ranks the older ad goes first, before it expires. */
    private static boolean isBetter(FeedItemBase item, FeedItemBase other) {
        if (item.adSlot != null && other.adSlot != null && item.adSlot.getClass() == other.adSlot.getClass()) {
            int byRank = item.adSlot.compareTo(other.adSlot);
            if (byRank != 0) {
                return byRank > 0;
            }
        }
        return item.createdAt < other.createdAt;
    }

    private FeedItemBase take(FeedItemBase item) {
        if (item != null) {
            items.remove(item);
            onChange.run();
        }
        return item;
    }
}
