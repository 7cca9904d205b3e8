/*
 * Decides which ad placements to load ahead of time and starts those loads. refresh2 compares
 * per-space quotas from the requisitor with the spaces already covered by pooled ads and running
 * loads, then releases pending values whose spaces are no longer short. After that it either maps
 * unplaced special ads into pending values asynchronously, or picks ranked candidates under
 * per-provider and global limits and starts a TimedAdLoader for each pick. Finished loads come
 * back through PreloadCompletionTask, which frees the slot and calls refresh2 again.
 * scheduleNextRefresh arms a timer for the nearest future cap deadline.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.plugins.RxJavaPlugins;

import com.opera.android.ads.preloading.AdPreloadRequisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AdPreloader implements AdConfigListener2, Refreshable, PreloadListener, PreloadCallback, NetworkListener {
    /**
     * Non-null while the async mapping of special ads is running, and refresh2 does nothing during
     * that time. RefreshSubscriber sets it and RefreshResultHandler clears it.
     */
    Disposable refreshSubscription;

    private final AdPreloadRequisitor requisitor;
    private final AdSlotFactory configProvider;
    private final AdPool placementSource;
    private final AdSdkComponents loaderFactory;
    private final AdSourceManager trackingManager;
    public final AdManager adManager;
    private final AdEventReporter metrics;
    final Scheduler scheduler;
    private final TimeRange clock;
    private final PreloadSettings preloadSettings;

    /**
     * Follows network connectivity through onNetworkChanged; while it is false, refresh2 returns
     * without doing anything.
     */
    boolean enabled;

    /**
     * Upper bound on loadedPlacements.size(), checked before loads start in refresh2 and
     * loadCandidates.
     */
    private int maxLoaded;
    /**
     * Handed to ValueMapper together with the tracker clock's current time when special ads are
     * mapped.
     */
    private long preloadWindow;
    /**
     * SpaceConfig per provider; its priority is used as that provider's load budget in
     * selectCandidates, and a missing entry means a budget of 1.
     */
    private Map<AdProvider, SpaceConfig> loadLimits;

    /**
     * Timer target for scheduleNextRefresh. It runs only refresh2, so a timer firing does not arm
     * the next timer.
     */
    private final Runnable refreshRunnable = this::refresh2;
    private Disposable timerTask;

    /**
     * Placements whose load is in flight. Each one counts toward space usage and the provider
     * budgets, and PreloadCompletionTask removes it when the load ends.
     */
    public final List<PlacementConfig> loadedPlacements = new ArrayList();
    /**
     * Puts entries in descending rank order, so higher-ranked entries are picked first.
     */
    private final Comparator<PlacementEntry> priorityComparator = new PlacementPriorityComparator((byte) 0);
    /**
     * Mapped values waiting to load. A value leaves this list when its spaces stop being short or
     * when loadCandidates picks it.
     */
    public List<PlacementValue> pendingPlacements = new ArrayList();;

    public AdPreloader(AdPreloadRequisitor requisitor, AdSlotFactory configProvider, AdPool placementSource, AdSdkComponents loaderFactory, AdSourceManager trackingManager, AdManager adManager, AdServerConfig config, AdEventReporter metrics,
            Scheduler scheduler, TimeRange clock, PreloadSettings preloadSettings, boolean enabled) {
        this.requisitor = requisitor;
        this.configProvider = configProvider;
        this.placementSource = placementSource;
        this.loaderFactory = loaderFactory;
        this.trackingManager = trackingManager;
        this.adManager = adManager;
        this.metrics = metrics;
        this.scheduler = scheduler;
        this.clock = clock;
        this.preloadSettings = preloadSettings;
        this.enabled = enabled;

        // At most maxConcurrentRequestCount loads run at once; a bid may take rtbBidTimeoutMs.
        maxLoaded = config.config.timing.maxConcurrentRequestCount;
        preloadWindow = config.config.timing.rtbBidTimeoutMs;
        loadLimits = config.providerSettings;
    }

    /**
     * Selects every pending value whose placement shares no space with the still-short spaces,
     * tracks it as unused and releases it. It does not change the list; the caller removes the
     * returned values. Example: with short spaces [A], a value on {B} is released and a value on
     * {A,B} is kept.
     */
    private static List<PlacementValue> discardPending(AdSourceManager tracker, List<PlacementValue> pendingPlacements, List<AdSpace> excludedSpaces) {
        List<PlacementValue> toRelease = CollectionUtils.filter(pendingPlacements, new NotExcludedFilter(excludedSpaces));
        for (PlacementValue value : toRelease) {
            tracker.usageTracker.track(value.placement, value.getValue().id, false);
            value.release();
        }
        return toRelease;
    }

    /**
     * Gives each provider a budget equal to its SpaceConfig priority (or 1), minus one for each
     * running load of that provider. It then walks the candidates in order and takes one while the
     * budget is above zero. Example: FACEBOOK with a limit of 2 and one running load keeps only
     * the first of three Facebook candidates. A budget that has gone negative is treated as zero.
     */
    private static List<PlacementEntry> selectCandidates(List<PlacementEntry> validCandidates, Map<AdProvider, SpaceConfig> loadLimits, List<PlacementConfig> loaded) {
        Map<AdProvider, Integer> limitsByProvider = new EnumMap(AdProvider.class);
        for (AdProvider provider : AdProvider.values()) {
            SpaceConfig limit = loadLimits.get(provider);
            if (limit != null) {
                limitsByProvider.put(provider, limit.priority);
            } else {
                limitsByProvider.put(provider, 1);
            }
        }
        for (PlacementConfig config : loaded) {
            limitsByProvider.put(config.providerType, limitsByProvider.get(config.providerType) - 1);
        }
        List<PlacementEntry> candidates = new ArrayList();
        for (PlacementEntry placement : validCandidates) {
            AdProvider provider = placement.placement.providerType;
            if (limitsByProvider.get(provider) > 0) {
                candidates.add(placement);
                limitsByProvider.put(provider, limitsByProvider.get(provider) - 1);
            }
        }
        return candidates;
    }

    /**
     * Starts loads in candidate order until maxLoaded is reached, the candidates run out, or every
     * space count in requiredSpaces is zero. requiredSpaces is decremented in place.
     */
    private void loadCandidates(List<PlacementEntry> candidates, Map<AdSpace, Integer> requiredSpaces) {
        while (this.loadedPlacements.size() < maxLoaded && candidates.size() > 0) {
            boolean noSpaces = true;
            for (Integer count : requiredSpaces.values()) {
                if (count != 0) {
                    noSpaces = false;
                }
            }
            if (noSpaces) {
                return;
            }
            PlacementEntry entry = candidates.remove(0);
            PlacementConfig placement = entry.placement;

            Set<AdSpace> spaces = placement.spaces;
            // Runs before get() below, whose int unboxing needs a value for every space of the
            // placement.
            PlacementUtils.ensureKeys(requiredSpaces, spaces);

            boolean acquired = false;
            // Takes one unit from each of the placement's spaces that still has need, so one
            // placement can fill several spaces. Example: with {A:1, B:0}, a placement on {A,B}
            // sets A to 0 and loads, and a later placement on {B} only is dropped without loading.
            for (AdSpace space : spaces) {
                int count = requiredSpaces.get(space);
                if (count > 0) {
                    requiredSpaces.put(space, count - 1);
                    acquired = true;
                }
            }
            if (acquired) {
                // Added before the loader exists, so any refresh2 that runs meanwhile counts this
                // load.
                this.loadedPlacements.add(placement);
                // The constructor counts a request, posts a start event and arms a five-minute
                // timeout.
                final ItemBatchListener loadCallback2 = new TimedAdLoader(this.scheduler, this.clock, this, this.configProvider, this.metrics, placement, this.preloadSettings);
                FacebookPlacementValue value;
                // remove succeeds only when the entry came from pendingPlacements, so the cast
                // holds. The value is tracked as used and released before its load starts.
                if (this.pendingPlacements.remove(entry)) {
                    PlacementValue pending = (PlacementValue) entry;
                    this.trackingManager.usageTracker.track(pending.placement, pending.getValue().id, true);
                    pending.release();
                }
                AdSdkComponents factory = this.loaderFactory;
                PlacementConfig config = entry.placement;
                ItemSource source;
                switch (config.providerType) {
                    case ADX:
                        source = factory.adx.createLoader(config);
                        break;
                    case ADMOB:
                        source = factory.admob.createAd(config);
                        break;
                    case BAIDU:
                        source = factory.baidu.createAdLoader(config);
                        break;
                    case FACEBOOK:
                        // A Facebook entry carrying a bid gets a BiddingAdHook built from its
                        // payload and bid; a plain entry gets an ordinary loader.
                        if (entry instanceof FacebookPlacementValue) {
                            value = (FacebookPlacementValue) entry;
                            source = factory.facebook.createLoader(config, new BiddingAdHook(value.payload, value.bid));
                        } else {
                            source = factory.facebook.createLoader(config);
                        }
                        break;
                    case MYTARGET:
                        source = factory.myTarget.createAd(config);
                        break;
                    case YANDEX:
                        source = factory.yandex.createLoader(config);
                        break;
                    case MOBVISTA:
                        source = factory.mobvista.createAd(config);
                        break;
                    case GB_ONLINE:
                        source = new OneShotAdRequester(config, (byte) 0);
                        break;
                    default:
                        source = null;
                }
                // If no loader exists for the provider type, the failure is reported through the
                // callback. That ends in finish(ERROR), which schedules PreloadCompletionTask and
                // frees the slot.
                if (source != null) {
                    source.setCallback(loadCallback2);
                } else {
                    loadCallback2.onResult(false, "Failed to create AdvertisementLoader for type " + config.providerType.sdkName, false);
                }
            }
        }
    }

    /**
     * True when the placement lists at least one of the given spaces.
     */
    static boolean matchesTypes(PlacementConfig placement, List<AdSpace> tags) {
        return CollectionUtils.anyMatch(tags, placement.spaces::contains);
    }

    /**
     * Runs a refresh pass and then re-arms the cap timer.
     */
    @Override
    public final void refresh() {
        refresh2();
        scheduleNextRefresh();
    }

    @Override
    public final void onConfigLoaded(AdServerConfig adConfig) {
        // refresh2 runs again only when the limit grows, for example from 3 to 5, which opens two
        // slots. When the limit shrinks, running loads are left alone and new loads wait until the
        // count falls below the limit.
        int prevMax = this.maxLoaded;
        this.maxLoaded = adConfig.config.timing.maxConcurrentRequestCount;
        preloadWindow = adConfig.config.timing.rtbBidTimeoutMs;
        loadLimits = adConfig.providerSettings;
        if (this.maxLoaded > prevMax) {
            this.refresh2();
        }
    }

    @Override
    public final void onNetworkChanged(NetworkState state) {
        // Losing the network stops preloading, and reconnecting starts a refresh pass right away.
        this.enabled = state.isConnected();
        if (this.enabled) {
            this.refresh2();
        }
    }

    /**
     * The enable flag from this listener is ignored here; enabled changes only in the constructor
     * and onNetworkChanged.
     */
    @Override
    public final void onEnabledChanged(boolean enabled) {}

    @Override
    public final void onRefreshRequested() {
        this.refresh2();
    }

    @Override
    public final void onPreloadStarted() {
        this.refresh2();
    }

    public final void refresh2() {
        // Skipped while disabled or while the async mapping from an earlier pass has not returned.
        if (this.enabled && refreshSubscription == null) {

            // first, check how many of every tag can we pre-reserve and try to clean our pending items from all of them
            AdPreloadRequisitor adPreloadRequisitor = this.requisitor;
            // Quotas are used only after the requisitor has started. Before that the capacity map
            // stays empty, so the load branch below is skipped.
            Map<AdSpace, Integer> requiredSpaces = adPreloadRequisitor.started ? adPreloadRequisitor.quotas : Collections.emptyMap();

            AdPool feed = this.placementSource;
            // Counts coverage per space from pool ads that pass NotExpiredFilter and from
            // in-flight loads. A placement with several spaces counts once in each of them.
            Map<AdSpace, Integer> localSpaceUsage = PlacementUtils.newCounts();
            for (Object item : CollectionUtils.filter(feed.ads, NotExpiredFilter.INSTANCE)) {
                PlacementUtils.ensureKeys(localSpaceUsage, ((PlacementConfig) ((FeedItemBase) item).config).spaces);
                for (AdSpace space : ((PlacementConfig) ((FeedItemBase) item).config).spaces) {
                    int count = localSpaceUsage.get(space);
                    localSpaceUsage.put(space, count + 1);
                }
            }
            for (PlacementConfig loadedConfig : this.loadedPlacements) {
                Set<AdSpace> spaces = loadedConfig.spaces;
                PlacementUtils.ensureKeys(localSpaceUsage, spaces);
                for (AdSpace space : spaces) {
                    int count = localSpaceUsage.get(space);
                    localSpaceUsage.put(space, count + 1);
                }
            }

            int value;
            Map<AdSpace, Integer> spaceCapacity = new EnumMap(AdSpace.class);
            for (AdSpace placement : requiredSpaces.keySet()) {
                if (localSpaceUsage.get(placement) != null) {
                    value = localSpaceUsage.get(placement);
                } else {
                    value = 0;
                }
                // Capacity is quota minus coverage, floored at zero. Example: quota A=3 with two
                // pooled ads and one load on A gives 0, and quota B=2 with nothing on B gives 2.
                // Spaces that have coverage but no quota are ignored.
                int capacity = requiredSpaces.get(placement) - value;
                spaceCapacity.put(placement, Math.max(0, capacity));
            }

            List<AdSpace> spaces = PlacementUtils.keysWithCapacity(spaceCapacity);
            // discardPending leaves the list unchanged, so the released values are removed right
            // after.
            List<PlacementValue> removeList = discardPending(this.trackingManager, this.pendingPlacements, spaces);
            this.pendingPlacements.removeAll(removeList);

            // Special ads on at least one listed space that have neither a pending value nor a
            // running load.
            List unusedFeedPlacements = CollectionUtils.filter(CollectionUtils.filter(
                    adManager.getAvailableSpecialAds(), new ExcludedTypesPredicate(spaces)), new UnplacedPredicate(this));

            // Only one of these two steps runs per pass. When special ads need mapping, no loads
            // start now; RefreshResultHandler later adds the values and calls refresh2 again, and
            // by then UnplacedPredicate filters those ads out, so the load branch can run.
            if (!unusedFeedPlacements.isEmpty()) {
                AdSourceManager tracker = this.trackingManager;
                long window = this.preloadWindow;
                // The mapper gets the tracker, the bid window and this timestamp, read once for
                // the whole batch.
                long now = tracker.clock.getStartTime();

                ObjectHelper.requireNonNull(unusedFeedPlacements, "source is null");
                Observable placementsObservable = RxJavaPlugins.onAssembly(new ObservableFromIterable(unusedFeedPlacements));
                ValueMapper mapper = new ValueMapper(tracker, window, now);
                ObjectHelper.requireNonNull(mapper, "mapper is null");
                Observable mappedObservable = RxJavaPlugins.onAssembly(new ObservableMap(placementsObservable, mapper));
                ObjectHelper.verifyPositive(16, "capacityHint");
                // Collects the mapped values into one list (capacity hint 16) and delivers it on
                // the preloader's scheduler. doOnSubscribe stores the Disposable, which blocks
                // re-entry until the list arrives.
                RxJavaPlugins.onAssembly(new ObservableToListSingle(mappedObservable, 16))
                        .observeOn(this.scheduler)
                        .doOnSubscribe(new RefreshSubscriber(this))
                        .doOnSuccess(new RefreshResultHandler(this)::accept)
                        .subscribe();
            } else if (!spaces.isEmpty() && this.loadedPlacements.size() < this.maxLoaded) {
                // Provider types with a running load. PlacementTypeFilter drops every candidate
                // from those providers.
                List allLoadedConfigs = CollectionUtils.map(this.loadedPlacements, PlacementTypeExtractor.PLACEMENT_TYPE);
                List<AdSpace> availableSpaces = PlacementUtils.keysWithCapacity(spaceCapacity);
                // Candidates are all available ads wrapped as entries plus the pending values,
                // sorted highest rank first. The first match therefore wins in selectCandidates
                // and loadCandidates.
                List availablePlacements = CollectionUtils.map(adManager.getAvailableAds(), (Mapper<PlacementConfig, PlacementEntry>) PlacementEntry::new);
                availablePlacements.addAll(this.pendingPlacements);
                Collections.sort(availablePlacements, priorityComparator);
                List filteredAvailablePlacements = CollectionUtils.filter(availablePlacements, new PlacementTypeFilter(allLoadedConfigs, availableSpaces));
                List<PlacementEntry> candidates = selectCandidates(filteredAvailablePlacements, loadLimits, loadedPlacements);
                // spaceCapacity is handed over as the remaining need and is decremented as loads
                // start.
                this.loadCandidates(candidates, spaceCapacity);
            }
        }
    }

    final void scheduleNextRefresh() {
        long scheduleMillis = -1;

        // Any earlier timer is cancelled first, so at most one refresh timer is armed at a time.
        if (this.timerTask != null) {
            timerTask.dispose();
        }
        AdManager adManager = this.adManager;
        if (!adManager.capCounters.isEmpty()) {
            long now = adManager.timer.getStartTime();
            // Keeps the cap deadlines that are later than now. Deadlines at or before now are
            // dropped.
            List futureTimestamps = CollectionUtils.filter(CollectionUtils.map(
                    adManager.capCounters.values(), (Mapper<RetrySchedule, Long>) RetrySchedule::nextDeadline),
                    new GreaterThanFilter(now));
            if (futureTimestamps.size() != 0) {
                // Delay until the nearest future deadline. Example: now=1000 with deadlines 800,
                // 1500 and 3000 gives 500 ms.
                scheduleMillis = ((Long) Collections.min(futureTimestamps)) - now;
            }
        }

        // With no future deadline, no timer is armed. Any earlier one was already disposed above.
        if (scheduleMillis > 0) {
            this.timerTask = this.scheduler.scheduleDirect(this.refreshRunnable, scheduleMillis, TimeUnit.MILLISECONDS);
        }
    }
}
