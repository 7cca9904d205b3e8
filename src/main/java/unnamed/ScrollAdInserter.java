/*
 * Fills placeholder ads for a fixed set of spaces from two directions. As a SpaceSelector, it gets
 * a pooled ad, finds the first eligible placeholder in a space the ad's config allows, and
 * schedules the swap. As a scroll-state listener, once scrolling is allowed, it walks the
 * placeholders of its spaces and takes a cached ad for each. Both paths mark the placeholder
 * visible before posting AdReplaceTask, so it is not picked twice.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

final class ScrollAdInserter implements ScrollStateListener2, SpaceSelector {
    final AdInserter adInserter;
    private final Set<AdSpace> spaces;

    ScrollAdInserter(AdInserter adInserter, Set<AdSpace> spaces) {
        this.adInserter = adInserter;
        this.spaces = spaces;
    }

    /**
     * Only FetchedAd items are converted. Anything else, including null from an empty cache,
     * leaves the placeholder untouched and returns null.
     */
    private AdSpace insertAdFor(FeedItemBase item, TitledAd scrollAd, AdSpace space) {
        AdSpace result;
        if (item instanceof FetchedAd) {
            AdAdapterItem newAd = adInserter.createAd(space, (FetchedAd)item);
            scrollAd.visible = true;
            adInserter.mainHandler.post(new AdReplaceTask(adInserter, scrollAd, newAd));
            result = space;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final AdSpace selectSpace(FeedItemBase ad) {
        // Casts the ad's config to PlacementConfig. Spaces are intersected on a copy, so this
        // selector's own set is not changed.
        Set<AdSpace> availableSlots = ((PlacementConfig)ad.config).spaces;
        Set<AdSpace> supportedSlot = EnumSet.copyOf(this.spaces);
        supportedSlot.retainAll(availableSlots);
        AdSpace space;
        if (!supportedSlot.isEmpty() && this.adInserter.scrollMonitor.isAllowed()) {
            TitledAd scrollAd = (TitledAd)CollectionUtils.find(this.adInserter.items, new ScrollAdFilter(this, supportedSlot));
            space = scrollAd != null ? insertAdFor(ad, scrollAd, scrollAd.space) : null;
        } else {
            space = null;
        }

        return space;
    }

    @Override
    public final void onScrollState(boolean allowed) {
        if (allowed) {
            Iterable<TitledAd> scrollableAds = CollectionUtils.map(adInserter.items, new ScrollAdCast(this, spaces));

            for (TitledAd scrollableAd : scrollableAds) {
                AdSpace slot = scrollableAd.space;
                FeedItemBase takenAd = this.adInserter.adCache.takeAd(slot);
                insertAdFor(takenAd, scrollableAd, slot);
            }
        }
    }

    /**
     * Eligible means a TitledAd with at least one event observer, a space in the given set, and no
     * replacement already pending.
     */
    static boolean isScrollAdEligible(AdapterItem item, Set<AdSpace> supportedSpace) {
        if(item instanceof TitledAd) {
            TitledAd scrollAd = (TitledAd) item;
            return scrollAd.events.observers.size() > 0 && supportedSpace.contains(scrollAd.space) && !scrollAd.visible;
        }
        return false;
    }
}
