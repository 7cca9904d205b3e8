/*
 * Creates, replaces and discards ad items in a shared feed list and reports each change to the
 * adapter. The constructor subscribes a config listener. When a config is already loaded, it also
 * builds the scroll monitor and scroll inserter from it; later config loads rebuild them through
 * AdInserterConfigListener. Each placeholder TitledAd from create() gets a ScrollStateListener.
 * When the placeholder first shows, that listener takes a cached ad and posts an AdReplaceTask on
 * the main handler; ScrollAdInserter posts the same task from its own triggers. reinsertAds turns
 * loaded ads back into placeholders.
 */
package unnamed;

import android.os.Handler;

import com.opera.android.ads.config.AdConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

final class AdInserter implements AdItemMapper<AdSpace> {
    /**
     * Positions in this list are the positions reported to the adapter, so the mutations here pair
     * each change with an adapter notify call.
     */
    final List<AdapterItem> items;
    final AdapterObservers adapter;
    final AdCache adCache;
    final AdSpace adSpace;
    final Handler mainHandler;
    final AdConfigManager adConfigManager;
    final AdInsertingList<AdSpace> adPool;
    final AdConfigListener2 configListener;
    /**
     * Starts as the no-op monitor, which always allows insertion; it is replaced when a config
     * supplies a feed template.
     */
    ScrollMonitor scrollMonitor;
    /**
     * Null when no eligible space has auto-refresh enabled. While set, it is registered with both
     * the scroll registry and the scroll monitor.
     */
    private ScrollAdInserter scrollHandler;
    private final AdEventSink eventSink;
    private final AdSlotFactory scrollRegistry;
    private final AdEventHandler premiumRequestConfig;
    private final AdEventHandler defaultRequestConfig;
    private final ListenerPair monitorFactory;

    AdInserter(List<AdapterItem> items, AdapterObservers adapter, AdEventHandler premiumRequestConfig, AdEventHandler defaultRequestConfig, AdEventSink eventSink, AdCache adCache, AdSlotFactory scrollRegistry, AdConfigManager adConfigManager, AdSpace adSpace, Handler mainHandler, AdPoolConfig poolConfig, ListenerPair monitorFactory) {
        this.configListener = new AdInserterConfigListener(this);
        this.scrollMonitor = NoOpScrollMonitor.NO_OP;
        this.items = items;
        this.adapter = adapter;
        this.premiumRequestConfig = premiumRequestConfig;
        this.defaultRequestConfig = defaultRequestConfig;
        this.eventSink = eventSink;
        this.adCache = adCache;
        this.scrollRegistry = scrollRegistry;
        this.adSpace = adSpace;
        this.mainHandler = mainHandler;
        this.adConfigManager = adConfigManager;
        this.monitorFactory = monitorFactory;
        // Subscribed before the current config is read, so a config that arrives later still
        // reaches applyConfig through the listener.
        adConfigManager.addListener(this.configListener);
        AdServerConfig config = adConfigManager.config;
        if (config != null) {
            // The monitor is built first because applyConfig registers the new scroll handler with
            // the current monitor.
            this.scrollMonitor = this.createScrollMonitor(config);
            this.applyConfig(config);
        }
        AdPoolListener listener = new AdPoolListener(poolConfig);
        AdSpace placement = poolConfig.space;
        // Without a loaded config, the pool starts with no selection policy;
        // AdInserterConfigListener sets a resolved one on a later load.
        AdSelectionPolicy selectionPolicy = config != null ? FeedSlotResolver.resolveSlot(config.formats, placement) : AdSelectionPolicy.none();
        this.adPool = new AdInsertingList<>(poolConfig.items, poolConfig.listeners, listener, this, selectionPolicy);
    }

    /**
     * Falls back to BIG in three cases: no config is loaded, the space has no style, or the style
     * is UNSPECIFIED.
     */
    private AdSize resolveAdSize(AdSpace placement) {
        AdSize adSize = null;
        AdServerConfig config = this.adConfigManager.config;
        if (config != null) {
            adSize = SlotConfigs.getStyleFor(placement, config.formats);
        }

        return adSize != null && adSize != AdSize.UNSPECIFIED ? adSize : AdSize.BIG;
    }

    /**
     * PREMIUM gets its own handler; every other space, null included, shares the default one.
     */
    private AdEventHandler pickRequestConfig(AdSpace slot) {
        return slot == AdSpace.PREMIUM ? this.premiumRequestConfig : this.defaultRequestConfig;
    }

    /**
     * Turns a fetched ad into a displayable item sized and configured for the space. It tags the
     * item with that space so reinsertAds can later restore a placeholder for it.
     */
    final AdAdapterItem createAd(AdSpace place, FetchedAd ad) {
        LoadedAdItem loadedAd = ad.createAd(this.resolveAdSize(place), this.pickRequestConfig(place), this.eventSink);
        loadedAd.space = place;
        return loadedAd;
    }

    final List<AdAdapterItem> getAdItems() {
        return CollectionUtils.map(this.items, AdItemCast.INSTANCE);
    }

    /**
     * Keeps list order. Nulls that AdItemCast produces for non-ad items fail the instanceof check,
     * so the filter sees only non-null loaded ads.
     */
    final List<LoadedAdItem> filterLoadedAds(Filter<LoadedAdItem> filter) {
        List adItems = this.getAdItems();
        List<LoadedAdItem> list = new ArrayList<>(adItems.size());
        Iterator iterator = adItems.iterator();

        while(iterator.hasNext()) {
            AdapterItem ad = (AdapterItem)iterator.next();
            if (ad instanceof LoadedAdItem) {
                LoadedAdItem item = (LoadedAdItem) ad;
                if (filter.test(item)) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    @Override
    public final void detach(AdAdapterItem ad) {
        ad.destroy();
    }

    /**
     * Eligible spaces start as this inserter's space, plus PREMIUM when that space is MAIN_FEED.
     * They are then narrowed to spaces whose slot config has autoRefresh set. Example: for
     * MAIN_FEED with autoRefresh only on PREMIUM, the handler covers {PREMIUM}; with no
     * autoRefresh entries, no handler is made. A previous handler is not unregistered here, so
     * stopScrollTracking has to run first.
     */
    final void applyConfig(AdServerConfig config) {
        EnumSet<AdSpace> configEligibleSlots = EnumSet.noneOf(AdSpace.class);
        if (adSpace == AdSpace.MAIN_FEED) {
            configEligibleSlots.add(AdSpace.MAIN_FEED);
            configEligibleSlots.add(AdSpace.PREMIUM);
        } else {
            configEligibleSlots.add(adSpace);
        }

        EnumSet<AdSpace> configAutoRefreshSlots = EnumSet.noneOf(AdSpace.class);
        Iterator<SlotConfig> configFormatsIterator = config.formats.iterator();
        while (configFormatsIterator.hasNext()) {
            SlotConfig formatConfig = configFormatsIterator.next();
            if (formatConfig.autoRefresh) {
                configAutoRefreshSlots.add(formatConfig.slot);
            }
        }

        configEligibleSlots.retainAll(configAutoRefreshSlots);

        scrollHandler = !configEligibleSlots.isEmpty() ? new ScrollAdInserter(this, configEligibleSlots) : null;
        if (scrollHandler != null) {
            // stopScrollTracking undoes both registrations: the registry listener is removed, and
            // the monitor's listener is set to null.
            scrollRegistry.listeners.addListener(scrollHandler);
            scrollMonitor.addListener(scrollHandler);
        }

    }

    /**
     * Replaces each ad at its current index with a new placeholder for its space; the
     * single-element list makes create pick exactly that space. An ad without a space is removed
     * and reported as one removal. Each ad must still be in items, since indexOf gives -1
     * otherwise and remove(-1) throws.
     */
    final void reinsertAds(List<LoadedAdItem> ads) {
        Iterator iterator = ads.iterator();

        while(iterator.hasNext()) {
            LoadedAdItem ad = (LoadedAdItem)iterator.next();
            int removePosition = this.items.indexOf(ad);
            this.items.remove(removePosition);
            ad.destroy();
            if (ad.space != null) {
                AdAdapterItem newAd = this.create(Collections.singletonList(ad.space));
                this.items.add(removePosition, newAd);
                this.adapter.notifyChanged(removePosition, Collections.singletonList(newAd));
            } else {
                this.adapter.notifyRemoved(removePosition, 1);
            }
        }
    }

    /**
     * Casts the slot config found for this inserter's space to FeedConfig. With a template, the
     * template index passes through the factory function as the threshold, and the weight becomes
     * the velocity listener's value. The factory consumer receives that listener before the
     * monitor is built. Without a config or template, the no-op monitor is used.
     */
    final ScrollMonitor createScrollMonitor(AdServerConfig config) {
        AdSpace placement = this.adSpace;
        FeedConfig feedConfig = (FeedConfig) SlotConfigs.findConfig(config.formats, placement);
        ScrollMonitor monitor;
        if (feedConfig != null && feedConfig.template != null) {
            RatioEntry template = feedConfig.template;
            ListenerPair pair = this.monitorFactory;
            int threshold = template.index;
            double velocity = template.weight;
            ScrollVelocityListener listener = new ScrollVelocityListener(velocity);
            pair.consumer.accept(listener);
            monitor = new ScrollThresholdState(listener, pair.function.apply(threshold));
        } else {
            monitor = NoOpScrollMonitor.NO_OP;
        }
        return monitor;
    }

    /**
     * Returns null for an empty list. Otherwise it takes the smallest space by
     * AdSpace.priorityComparator and builds a placeholder, using the variant class for PREMIUM. It
     * attaches a ScrollStateListener that starts a cache lookup when the placeholder's visible
     * percent rises above zero.
     */
    @Override
    public final AdAdapterItem create(List<AdSpace> slots) {
        if (slots.isEmpty()) {
            return null;
        }

        AdSpace slot = Collections.min(slots, AdSpace.priorityComparator());
        AdSize style = this.resolveAdSize(slot);

        TitledAd ad;
        if (AdSpace.PREMIUM.equals(slot)) {
            ad = new TitledAdVariant(style, this.pickRequestConfig(slot), this.eventSink);
        } else {
            ad = new TitledAd(style, this.pickRequestConfig(slot), this.eventSink);
        }

        ad.space = slot;
        ad.events.observePercent(new ScrollStateListener(this, ad));
        return ad;
    }


    /**
     * Does nothing when no handler was made. The field keeps its old value until applyConfig
     * overwrites it.
     */
    final void stopScrollTracking() {
        if (scrollHandler != null) {
            this.scrollRegistry.listeners.removeListener(scrollHandler);
            this.scrollMonitor.addListener(null);
        }
    }

    /**
     * Destroys each ad without touching items or notifying the adapter.
     */
    @Override
    public final void removeAll(List<AdAdapterItem> ads) {
        Iterator iterator = ads.iterator();

        while(iterator.hasNext()) {
            AdAdapterItem ad = (AdAdapterItem)iterator.next();
            this.detach(ad);
        }

    }

}
