/*
 * Builds the ad feed for a start page: it copies the pager's items, wires an AdInserter to the
 * premium and placement event handlers, the cache, the slot factory and the config manager, and
 * wraps the result in a controller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.opera.android.ads.config.AdConfigManager;

import java.util.ArrayList;

final class FeedAdInserter {
    private final AdSlotFactory timer;
    private final AdSourceProvider sourceProvider;
    private final AdConfigManager adConfigManager;
    private final AdCache rankFactory;

    FeedAdInserter(AdSourceProvider provider, AdCache cache, AdConfigManager configManager, AdSlotFactory slotFactory) {
         sourceProvider=provider;
         rankFactory=cache;
         adConfigManager=configManager;
         timer=slotFactory;
    }

    final  AdFeedController createFeed(StartPageSource pager,  AdSpace placement, ScrollConsumer scrollConsumer) {
        AdapterObservers observers=new AdapterObservers();
        // The inserter and the pool config share one copy of the items
        ArrayList<AdapterItem> items = new ArrayList<>(pager.getItemList());
        // Passes handlers for the premium space and for the feed's own placement, a new debug
        // observer, a main-looper handler, and a pool config over the same items and observers.
        AdInserter inserter=new AdInserter(
                items,
                observers,
                sourceProvider.getSourceForSpace(AdSpace.PREMIUM),
                sourceProvider.getSourceForSpace(placement),
                new AdDebugRequestParams(),
                rankFactory,
                timer, adConfigManager,placement,
                new Handler(Looper.getMainLooper()),
                new AdPoolConfig(items,
                        observers, placement),
                new ListenerPair(AdSpaceRankProvider.instance, scrollConsumer));
        // The returned controller starts following the pager's range changes at construction,
        // through the inserter's pool.
        return new AdFeedController(pager,inserter);
    }
}
