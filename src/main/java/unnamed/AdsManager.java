/*
 * Central ad coordinator: builds the config controller, request manager, unit factory and loader
 * cache, and hands out ad sources for feeds, articles and interstitials. The constructor wires
 * listeners for consent, discover settings, config loads and event-bus events, and schedules the
 * init and refresh tasks. The active flag, set in onDismiss and cleared in onComplete, picks the
 * config that getConfig returns and gates fallback-ad and interstitial work. Feeds are wrapped
 * only while isAdsAllowed holds. Config changes reset activeAd and may swap the request queue
 * between sync and async modes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class AdsManager implements AdsService, AdSlotSource {


    /**
     * Five seconds, passed as the delay before AdsRefreshTask runs.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);


    /**
     * Shared origin registry, also handed to the loader, the loader cache, ad sources and native
     * ad managers.
     */
    final AdOriginRegistry cache = new AdOriginRegistry();


    /**
     * Interstitial slot kept in step with config by refreshSlot; null when the config has no
     * interstitial.
     */
    AdSlotHolder currentSlot;

    /**
     * Unit for the config's fallback pool, rebuilt by refreshActiveAd while active.
     */
    AdUnit activeAd;

    /**
     * The loader gets refreshActiveAd as its callback.
     */
    final AdLoader loader = new AdLoader(cache, this::refreshActiveAd);


    private final AdSessionState sessionState = new AdSessionState();


    /**
     * Event store built on first get; AdEventSubscriber records clicks and impressions in it.
     */
    final Lazy<GbEventStore> pool = new GbEventStoreLazy(this);


    private final AdRequestManager requestManager;


    final AdUnitFactory displayManager;


    final AdLoaderCache loaderCache;


    InterstitialScheduler viewHelper;


    /**
     * Set by onDismiss and cleared by onComplete. It chooses the config read through getConfig and
     * gates refreshActiveAd and preloadInterstitial.
     */
    boolean active;


    final AdConfigController configStore;


    /**
     * Queue mode of the current fetcher; updateAdMode replaces the fetcher only when the config's
     * queueType differs from it.
     */
    private int adMode = AdMode.ASYNC;


    private AdEnabledTracker enabledTracker;


    public AdsManager(Context context, DownloadConstants constants, AdUrlBuilder urlBuilder) {


        SharedPreferences prefs = AdConfigMigration.getAdConfigPreferences();
        // AdsGateCheck lets the config controller ask whether ads are allowed.
        this.configStore = new AdConfigController(new AdsGateCheck(this), prefs, urlBuilder);


        AdConfig2 currentConfig = this.configStore.currentConfig;


        this.enabledTracker = new AdEnabledTracker(this.configStore, currentConfig);


        this.requestManager = new AdRequestManager(this.configStore, prefs, currentConfig, urlBuilder);


        // getClass() here acts only as a null check that fails at construction.
        currentConfig.getClass();


        ConfigLimitsProvider limitsProvider = new ConfigLimitsProvider(currentConfig);


        // The first fetcher uses the async default; updateAdMode, posted at the end, switches it
        // if the config asks for another mode.
        AdRequestQueue initialFetcher = createFetcher(this.adMode);


        this.displayManager = new AdUnitFactory(context, initialFetcher, this.pool, limitsProvider, this.loader, constants);


        AdRequestManager requestMgr =


                this.requestManager;


        requestMgr.getClass();


        AdRequestBridge requestBridge = new AdRequestBridge(requestMgr);


        this.loaderCache = new AdLoaderCache(this.cache, this.displayManager, limitsProvider, requestBridge);


        this.viewHelper = new InterstitialScheduler(context);


        // подписки на события


        ConsentManager.getInstance().addListener(new ConsentChangeHandler(this));


        DiscoverCategoriesSetting.getInstance().addObserver(new SettingsChangeHandler(this));


        // Init runs through the task scheduler, and the refresh task runs after TIMEOUT_MILLIS.
        TaskScheduler.addTask(new AdsInitTask(this), 524288);


        TaskScheduler.addDelayedTask(new AdsRefreshTask(this), 64, (int) TIMEOUT_MILLIS);


        this.configStore.addListener(new ConfigLoadHandler(this));


        EventBus.register(new AdEventSubscriber(this, (byte) 0));


        // The mode check is posted to the UI thread rather than run inside the constructor.
        UiThreads.post(this::updateAdMode);
    }

    /**
     * SYNC builds a SyncAdSource and any other mode an AsyncAdSource; both share the session state
     * and read config through AdsManagerSessionSource.
     */
    private AdRequestQueue createFetcher(int adMode) {
        AdSessionState session = this.sessionState;


        AdsManagerSessionSource source = new AdsManagerSessionSource(this);


        if (adMode == AdMode.SYNC) {
            return new SyncAdSource(session, source);
        } else {
            return new AsyncAdSource(session, source);
        }
    }

    /**
     * Returns the feed unchanged when ads are not allowed. Otherwise video-detail feeds get a
     * NativeAdSlotFactory and other feeds an ItemListController, which the AdFeedHolder is pointed
     * at after construction. A non-null consumer receives the native manager and the session's
     * scroll listener.
     */
    private StartPageSource wrapFeed(StartPageSource feedSource, ScrollConsumer consumer, int adType) {
        Object adsSource;


        if (isAdsAllowed()) {


            NativeAdManager nativeAdManager = new NativeAdManager(cache);


            if (adType == AdKind.VIDEO_DETAIL) {
                adsSource = new NativeAdSlotFactory(feedSource, nativeAdManager, createCallback(AdKind.VIDEO_DETAIL));
            } else {
                AdFeedHolder adFeedHolder = new AdFeedHolder(this);


                AdSlotListener callback = createCallback(adType);


                adsSource = new ItemListController(feedSource, nativeAdManager, adFeedHolder, callback);


                adFeedHolder.listController = (ItemListController) adsSource;
            }


            if (consumer != null) {


                consumer.accept(nativeAdManager);


                consumer.accept(sessionState.scrollListener);
            }
        } else {


            adsSource = feedSource;
        }


        return (StartPageSource) adsSource;
    }

    /**
     * Each callback is registered with the config controller so it sees later changes, and it is
     * seeded with the config used while active.
     */
    private AdSlotListener createCallback(int adType) {
        AdConfig2 config = this.configStore.getConfig(true);


        AdSlotListener callback = new AdSlotListener(this, adType, config);


        this.configStore.addListener(callback);


        return callback;
    }

    /**
     * Ads are allowed unless the discover settings report that option; wrapFeed,
     * preloadInterstitial and both startup tasks check this.
     */
    static boolean isAdsAllowed() {


        boolean adsAllowed = true;


        if (((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(4)) {
            adsAllowed = false;
        }


        return adsAllowed;
    }

    static final void registerAdSdks() {


        AppContext.preload(PrefName.ADS_DOT);


        AppContext.preload(PrefName.ADS_OPERA_GB);
    }

    private InterstitialSlot getCurrentPlacement() {
        AdConfig2 config = this.configStore.getConfig(this.active);


        return config.interstitial;
    }

    /**
     * Refreshes the slot, then returns a single-item source only when the slot is an
     * InterstitialSlot and the frequency limits permit another show; otherwise returns null.
     */
    @Override
    public final ItemSelector createInterstitialAd(AdEventSink eventSink) {


        refreshSlot();


        if (this.currentSlot != null) {


            AdSlot2 slotData = this.currentSlot.slot;


            if (slotData instanceof InterstitialSlot) {


                InterstitialSlot interstitial = (InterstitialSlot) slotData;


                // The minimum interval is converted from minutes to seconds; e.g. 30 minutes
                // becomes 1800.
                if (this.viewHelper.canShowWithinLimit(interstitial.minIntervalMinutes * 60, interstitial.maxCountPerDay)) {
                    AdSource adSource = new AdSource(eventSink, this.cache, this.currentSlot, new RedirectChecker(slotData.style), AdMode.TYPE_SINGLE);


                    return adSource;
                }
            }
        }


        return null;
    }

    /**
     * Picks the top or the regular article slot. It reuses the cached unit for that slot and
     * thread id, or creates and caches a deferred one, then wraps it in a multi-item source.
     * Returns null when the config lacks the slot.
     */
    @Override
    public final ItemSelector createAd(String threadId, AdEventSink eventSink, int position) {


        AdConfig2 config = this.configStore.currentConfig;


        ArticleSlot slotData;


        if (position == ReaderModePosition.TOP) {


            slotData = config.articlePageTop;
        } else {


            slotData = config.articlePage;
        }


        if (slotData == null) {
            return null;
        } else {
            AdLoaderCache loaderCache = this.loaderCache;


            AdLoader loader = this.loader;


            AdCacheKey key = new AdCacheKey(slotData, threadId, (byte) 0);


            AdUnit provider = loaderCache.get(key);


            // Caching under the slot and thread key makes later calls for the same thread share
            // one unit.
            if (provider == null) {



                ArticleAdFactory factory = new ArticleAdFactory(loaderCache, slotData, threadId, "article_page");


                provider = new DeferredAdProvider(slotData, loaderCache.adSource, factory, loader);


                loaderCache.put(key, provider);
            }


            AdSlotHolder slotRef = new AdSlotHolder(provider, slotData);


            AdSize adStyle = slotRef.slot.style;


            RedirectChecker redirectChecker = new RedirectChecker(adStyle);


            AdSource adSource = new AdSource(eventSink, this.cache, slotRef, redirectChecker, AdMode.TYPE_MULTI);


            return adSource;
        }
    }

    @Override
    public final AdSlotHolder createSlot(AdSlot2 slotData) {


        AdUnit provider = this.loaderCache.getOrCreate(slotData, this.loader);


        AdSlotHolder slotRef = new AdSlotHolder(provider, slotData);


        return slotRef;
    }

    @Override
    public final StartPageSource passThroughFeed(StartPageSource feedSource) {
        StartPageSource wrappedFeed = wrapFeed(feedSource, null, AdKind.PLAIN_FEED);


        return wrappedFeed;
    }

    @Override
    public final StartPageSource insertMainFeedAds(StartPageSource feedSource, ScrollConsumer scrollConsumer) {
        StartPageSource slotFactory = wrapFeed(feedSource, scrollConsumer, AdKind.MAIN_FEED);


        return slotFactory;
    }

    @Override
    public final void releaseAd(FeedItemBase adItem) {


        this.loader.release(adItem);
    }

    /**
     * Shows an interstitial only when ads are allowed, the feature is present, the manager is
     * active, the config has an interstitial, a slot exists and the frequency limits permit; if
     * any check fails, nothing happens.
     */
    @Override
    public final void preloadInterstitial(String screen, String trigger) {


        if (isAdsAllowed()) {


            if (InterstitialScheduler.hasFeature()) {


                if (this.active) {


                    InterstitialSlot currentPlacement = getCurrentPlacement();


                    // currentSlot is not refreshed here, so it reflects the last refreshSlot call.
                    if (currentPlacement != null && this.currentSlot != null) {


                        if (this.viewHelper.canShowWithinLimit(currentPlacement.minIntervalMinutes * 60, currentPlacement.maxCountPerDay)) {


                            AdShowTracker showListener = AppContext.getAdShowTracker();


                            PlaceholderAdEventHandler eventHandler = new PlaceholderAdEventHandler(showListener, currentPlacement, "EMPTY_FULLSCREEN_AD_PLACEMENT");


                            AdUnit adView = currentSlot.unit;


                            AdPresenter presenter = new AdPresenter(adView, currentPlacement.pid, currentPlacement.formatSource, (byte) 0);


                            InterstitialConfig config = new InterstitialConfig(currentPlacement.minIntervalMinutes * 60, currentPlacement.maxCountPerDay, null, currentPlacement.domainBlacklist, false, currentPlacement.style, false);


                            this.viewHelper.tryShowAd(presenter, config, eventHandler, screen, trigger);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(AdLifecycleHook listener) {
    }

    @Override
    public final boolean isActive() {


        return this.active;
    }

    @Override
    public final long getLoadTimeoutMillis() {


        AdOptFlags optFlags = this.configStore.currentConfig.optFlags;


        if (optFlags != null) {


            long timeout = optFlags.replaceDelayMs;


            return timeout;
        } else {


            return AdOptFlags.DEFAULT_REPLACE_DELAY_MS;
        }
    }

    @Override
    public final StartPageSource insertOtherFeedAds(StartPageSource feedSource, ScrollConsumer scrollConsumer) {
        StartPageSource postFeedFactory = wrapFeed(feedSource, scrollConsumer, AdKind.OTHER_FEED);


        return postFeedFactory;
    }

    /**
     * Returns 0 when no timestamp is stored, as after onPause.
     */
    @Override
    public final long getLastRefreshTime() {


        long time = this.configStore.preferences.getLong("controller_config_timestamp", 0);


        return time;
    }

    @Override
    public final StartPageSource insertVideoDetailAds(StartPageSource feedSource, ScrollConsumer scrollConsumer) {
        StartPageSource videoFeedFactory = wrapFeed(feedSource, scrollConsumer, AdKind.VIDEO_DETAIL);


        return videoFeedFactory;
    }

    @Override
    public final String getConfigVersion() {


        AdConfig2 config = this.configStore.getConfig(this.active);


        String version = config.ipCountry;


        return version;
    }

    @Override
    public final String getConfigSource() {


        String source = this.requestManager.fetchedVersion;


        return source;
    }

    @Override
    public final ObservableHost getAdSettings() {
        return this.enabledTracker;
    }

    @Override
    public final boolean isTestMode() {


        AdConfig2 config = this.configStore.getConfig(this.active);


        boolean testMode = false;


        if (config.optFlags != null) {


            testMode = config.optFlags.ctamEnabled;
        }


        return testMode;
    }

    /**
     * Resets only the interstitial frequency cap; the ad caches are untouched.
     */
    @Override
    public final void clearCache() {


        this.viewHelper.frequencyCap.reset();
    }

    /**
     * Drops loaded ads and cached units, wipes the stored config and its timestamp, clears the
     * in-memory config, then requests a fresh one.
     */
    @Override
    public final void onPause() {


        this.loader.clear();


        this.displayManager.clearAll();


        this.loaderCache.clear();


        AdConfigController configController = this.configStore;


        configController.preferences.edit().putString("controller_config_data", null).putLong("controller_config_timestamp", 0).apply();


        AdConfig2 config = configController.currentConfig;


        config.clear();


        config.lastUpdateMs = 0;


        this.configStore.requestConfigUpdate(this.active);
    }

    @Override
    public final void onResume() {


        this.configStore.requestConfigUpdate(this.active);
    }

    @Override
    public final ContentSupplier createFeedDataSource() {


        AdFeedAdapter adapter = new AdFeedAdapter(createCallback(AdKind.FEED_DATA_SOURCE), cache);


        return adapter;
    }

    /**
     * Adds the session's app-state listener; onFail removes it.
     */
    @Override
    public final void onOpen() {

        AdSessionState session = sessionState;
        AppContext.getAppStateMonitor().addListener(session.appStateListener);

    }

    /**
     * The flag must be set before refreshActiveAd, which does nothing while inactive.
     */
    @Override
    public final void onDismiss() {

        active = true;
        configStore.requestConfigUpdate(true);
        refreshActiveAd();
        loader.trim();

    }

    @Override
    public final void onComplete() {
        active = false;
    }

    /**
     * Removes the app-state listener added in onOpen and trims the caches, dropping registry
     * entries whose providers were collected.
     */
    @Override
    public final void onFail() {


        AdSessionState session = this.sessionState;


        AppContext.getAppStateMonitor().removeListener(session.appStateListener);


        this.cache.purgeCleared();


        this.loader.trim();


        this.displayManager.purgeCleared();


        this.loaderCache.trim();
    }

    /**
     * Reads queueType from the opt flags, or ASYNC when they are absent, and installs a new
     * fetcher only when the mode changed.
     */
    final void updateAdMode() {


        AdOptFlags optFlags = this.configStore.getConfig(this.active).optFlags;


        int newMode;


        if (optFlags == null) {


            newMode = AdMode.ASYNC;
        } else {


            newMode = optFlags.queueType;
        }


        if (newMode == this.adMode) {
            return;
        }


        this.adMode = newMode;


        AdUnitFactory displayManager = this.displayManager;


        AdRequestQueue fetcher = createFetcher(newMode);


        // An old fetcher that is not done is kept in pendingListeners; finished ones are pruned
        // from that list.
        if (!displayManager.listener.isDone()) {
            displayManager.pendingListeners.add(displayManager.listener);
        }


        displayManager.listener = fetcher;


        Iterator<AdRequestQueue> iterator = displayManager.pendingListeners.iterator();


        while (iterator.hasNext()) {


            AdRequestQueue pending = iterator.next();


            if (pending.isDone()) {


                iterator.remove();
            }
        }
    }

    /**
     * Prefers the first fixed slot of the article-related schedule, then its first repeat slot;
     * returns null when the schedule is missing or both lists are empty.
     */
    @Override
    public final AdSlotHolder getFirstSlot() {


        AdSlotSchedule relatedSchedule = this.configStore.currentConfig.articleRelated;


        if (relatedSchedule == null) {
            return null;
        } else {
            AdSlot2 firstSlot = null;


            if (relatedSchedule.fixedSlots != null && !relatedSchedule.fixedSlots.isEmpty()) {


                firstSlot = relatedSchedule.fixedSlots.get(0);
            } else if (relatedSchedule.intervalConfig != null && !relatedSchedule.intervalConfig.repeatSlots.isEmpty()) {


                firstSlot = relatedSchedule.intervalConfig.repeatSlots.get(0);
            }


            AdSlotHolder slotRef = null;


            if (firstSlot != null) {


                slotRef = createSlot(firstSlot);
            }


            return slotRef;
        }
    }

    /**
     * Clears currentSlot when the config has no interstitial and rebuilds it only when the slot
     * data differs by equals, so an unchanged config keeps the same unit.
     */
    final void refreshSlot() {


        InterstitialSlot currentPlacement = getCurrentPlacement();


        if (currentPlacement == null) {


            this.currentSlot = null;
        } else if (this.currentSlot == null || !this.currentSlot.slot.equals(currentPlacement)) {


            this.currentSlot = createSlot(currentPlacement);
        }
    }

    /**
     * Runs only while active. Without a fallback pool activeAd becomes null; otherwise it is
     * pointed at that pool's unit and given a new request. Called from the loader callback,
     * onDismiss and ConfigLoadHandler.
     */
    final void refreshActiveAd() {


        if (this.active) {


            // A provider still loading is left alone, so its load is not replaced.
            boolean loading = this.activeAd instanceof BaseAdProvider && ((BaseAdProvider) this.activeAd).isLoading();


            if (!loading) {


                AdConfig2 config = this.configStore.getConfig(this.active);


                AdSlot2 fallbackSlot = config.fallbackPool;


                if (fallbackSlot == null) {


                    this.activeAd = null;
                } else {


                    this.activeAd = this.loaderCache.getOrCreate(fallbackSlot, this.loader);


                    this.activeAd.setRequest(new AdRequestArgs(fallbackSlot.pid, fallbackSlot.formatSource));
                }
            }
        }
    }
}
