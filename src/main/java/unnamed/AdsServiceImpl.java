/*
 * Implements the ad service on top of AdConfigManager. It builds ad selectors and feed inserters
 * for each ad space, gates interstitials by a frequency limit, and assembles the preloading
 * pipeline when the first config loads. Config is read from two places: configManager.config for
 * sizes and interstitial creation, and currentConfig, set in onConfigLoaded, for timeouts, debug
 * values and interstitial preloading. The started flag decides isActive and whether interstitials
 * may be preloaded. onResult and onConfigLoaded may arrive in either order; each passes the
 * requisitor to the hook if the other has already run.
 */
package unnamed;

import io.reactivex.Scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opera.android.ads.config.AdConfigManager;
import com.opera.android.ads.preloading.AdCacheCleaner;
import com.opera.android.ads.preloading.AdPreloadRequisitor;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AdsServiceImpl implements AdsService, AdConfigListener2 {
  private final AdEventReporter adRequestManager;
  private final AdSlotFactory adSlotFactory;
  private final InterstitialScheduler interstitialManager;
  private final PreloadSettings preloadScheduler;
  public final AdPool adCache;
  public AdPreloader adController;
  /**
   * Null until the first onConfigLoaded; every getter that reads it returns a default until then.
   */
  AdServerConfig currentConfig;
  final AdConfigManager configManager;
  final AdCache impressionTracker;
  private final FeedAdInserter feedAdInserter;
  private final Context context;
  private final TimeRange clock;
  private final AdLoadingHelper adFactory;
  private final NetworkStateTracker sessionManager;
  private final DownloadConstants appSettings;
  /**
   * Set by onDismiss and cleared by onComplete.
   */
  private boolean started;
  private AdLifecycleHook adLifecycleListener;
  private AdPreloadRequisitor preloadRequisitor;

  public AdsServiceImpl(
      Context context,
      TimeRange clock,
      AdPool adCache,
      AdConfigManager configManager,
      DownloadConstants appSettings,
      AdLoadingHelper adFactory,
      AdEventReporter adRequestManager,
      PreloadSettings preloadScheduler,
      TagCounter tagCounter,
      NetworkStateTracker sessionManager) {
    this.context = context;
    this.appSettings = appSettings;
    this.clock = clock;
    this.adCache = adCache;
    this.adFactory = adFactory;
    this.adRequestManager = adRequestManager;
    this.preloadScheduler = preloadScheduler;
    this.configManager = configManager;
    this.impressionTracker = new AdCache(this.adCache, this.configManager, this.preloadScheduler, tagCounter);
    this.interstitialManager = new InterstitialScheduler(context);
    this.sessionManager = sessionManager;
    // Registers this service as a config listener on the manager, so loaded configs reach
    // onConfigLoaded.
    this.configManager.addListener(this);
    this.adSlotFactory = new AdSlotFactory(this.adCache, this.adRequestManager);
    // The inserter gets a factory reference instead of one handler, so each feed it builds gets an
    // event handler for its own ad space.
    this.feedAdInserter = new FeedAdInserter(
        this::createAdRequestListener,
        this.impressionTracker,
        this.configManager,
        this.adSlotFactory);
    // Listens for the personalized-ads setting; once a config has loaded, a change reloads the
    // config and discards the pooled ads.
    EventBus.register(new PersonalizedAdsChangeListener(this, (byte) 0));
  }

  private AdSize resolveAdSize(AdSpace position, AdSize fallback) {
    AdServerConfig config = this.configManager.config;
    // The size comes from the manager's current formats. Before the manager holds a config, the
    // caller's fallback is used: SMALL for single ads and BIG for the feed data source.
    return config != null ? SlotConfigs.getStyleFor(position, config.formats) : fallback;
  }

  final InterstitialScheduler getInterstitialScheduler() {
    return this.interstitialManager;
  }

  final AdEventHandler createAdRequestListener(AdSpace position) {
    return new AdEventDispatcher(
        this.adRequestManager,
        position,
        this.interstitialManager);
  }

  @Override
  public final ItemSelector createInterstitialAd(AdEventSink selector) {
    AdSpace position = AdSpace.INTERSTITIAL;
    AdEventHandler listener = this.createAdRequestListener(position);
    AdServerConfig config = this.configManager.config;
    // Returns null, meaning no interstitial, when the manager has no config, no interstitial slot
    // is configured, or the frequency check fails.
    if (config == null) {
      return null;
    } else {
      InterstitialConfig interstitialConfig = (InterstitialConfig) SlotConfigs.findConfig(
          config.formats, position);
      if (interstitialConfig != null) {
        boolean limitReached = this.interstitialManager.canShowWithinLimit(
            interstitialConfig.minIntervalSec, interstitialConfig.maxPerSession);
        // Only a true result from canShowWithinLimit, checked against the slot's minimum interval
        // and per-session maximum, lets a selector be built.
        if (limitReached) {
          return new AdItemSelector(
              this.impressionTracker,
              selector,
              position,
              interstitialConfig.style,
              listener,
              this.configManager);
        }
      }
      return null;
    }
  }

  @Override
  public final long getLoadTimeoutMillis() {
    // Before any config loads, the timeout defaults to 20 seconds, which is 20000 milliseconds.
    return this.currentConfig != null
        ? this.currentConfig.config.timestamp.value // minTimeToReplaceOutOfScreenAdInMillis
        : TimeUnit.SECONDS.toMillis(20L);
  }

  @Override
  public final ItemSelector createAd(String sourceTag, AdEventSink selector, int position) {
    // The integer position is mapped to an ad space first, and that space then picks both the size
    // and the event handler.
    AdSpace adPosition = ReaderModePosition.fromValue(position);
    AdSize adWidth = this.resolveAdSize(adPosition, AdSize.SMALL);
    AdEventHandler listener = this.createAdRequestListener(adPosition);
    return new AdItemSelector(
        this.impressionTracker,
        selector,
        adPosition,
        adWidth,
        listener,
        this.configManager);
  }

  @Override
  public final StartPageSource passThroughFeed(StartPageSource dataSource) {
    // Returns the source unchanged, with no ads added.
    return dataSource;
  }

  @Override
  public final StartPageSource insertMainFeedAds(StartPageSource dataSource, ScrollConsumer scrollConsumer) {
    return this.feedAdInserter.createFeed(dataSource, AdSpace.MAIN_FEED, scrollConsumer);
  }

  @Override
  public final StartPageSource insertOtherFeedAds(StartPageSource dataSource, ScrollConsumer scrollConsumer) {
    return this.feedAdInserter.createFeed(dataSource, AdSpace.OTHER_FEED, scrollConsumer);
  }

  @Override
  public final StartPageSource insertVideoDetailAds(StartPageSource dataSource, ScrollConsumer scrollConsumer) {
    return this.feedAdInserter.createFeed(dataSource, AdSpace.VIDEO_DETAIL_FEED, scrollConsumer);
  }

  @Override
  public final void releaseAd(FeedItemBase item) {
    this.adSlotFactory.release(item, false);
  }

  @Override
  public final long getLastRefreshTime() {
    // Zero before any config loads; the debug page shows that as an empty value.
    return this.currentConfig != null ? this.currentConfig.timestampMs : 0L;
  }

  @Override
  public final String getConfigVersion() {
    return this.currentConfig != null ? this.currentConfig.config.labels.first : null; // ipCountry
  }

  /** The access id of the loaded ad configuration; null before one is loaded. */
  public final String getAccessId() {
    return this.currentConfig != null ? this.currentConfig.label : null;
  }

  @Override
  public final String getConfigSource() {
    // Returns the same label as getAccessId.
    return this.currentConfig != null ? this.currentConfig.label : null;
  }

  @Override
  public final ObservableHost getAdSettings() {
    return null;
  }

  @Override
  public final boolean isTestMode() {
    return false;
  }

  @Override
  public final void clearCache() {
    // Only the interstitial frequency cap is reset; pooled ads stay in place.
    this.interstitialManager.frequencyCap.reset();
  }

  @Override
  public final void onOpen() {
  }

  @Override
  public final void onDismiss() {
    this.started = true;
  }

  @Override
  public final void onFail() {
    FeedbackManager feedbackManager = this.adRequestManager.statsProvider;
    // Persists the collected stats only when at least one entry has been counted.
    if (feedbackManager.count> 0) {
      feedbackManager.persist();
    }
  }

  @Override
  public final void onComplete() {
    this.started = false;
  }

  @Override
  public final void onResume() {
  }

  @Override
  public final void onPause() {
  }

  @Override
  public final ContentSupplier createFeedDataSource() {
    AdSpace placement = AdSpace.OTHER_FEED;
    AdEventHandler adListener = this.createAdRequestListener(placement);
    // The selector gets a new AdDebugRequestParams instead of a sink from the caller, and uses
    // OTHER_FEED sizing with BIG as the fallback.
    AdDebugRequestParams requestParams = new AdDebugRequestParams();
    AdSize adWidth = this.resolveAdSize(placement, AdSize.BIG);
    AdItemSelector itemSelector = new AdItemSelector(this.impressionTracker, requestParams, placement, adWidth, adListener, this.configManager);
    return new FeedAdView(this.configManager, itemSelector, placement);
  }

  @Override
  public final boolean isActive() {
    return this.started;
  }

  @Override
  public final void preloadInterstitial(String s1, String s2) {
    // Requires an active session, the interstitial feature and a loaded config. Unlike
    // createInterstitialAd, it reads the formats from currentConfig.
    if (this.started && InterstitialScheduler.hasFeature() && this.currentConfig != null) {
      AdSpace position = AdSpace.INTERSTITIAL;
      InterstitialConfig interstitialConfig = (InterstitialConfig) SlotConfigs.findConfig(
          this.currentConfig.formats, position);
      if (interstitialConfig != null) {
        boolean limitReached = this.interstitialManager.canShowWithinLimit(
            interstitialConfig.minIntervalSec, interstitialConfig.maxPerSession);
        if (limitReached) {
          // Ads come from InterstitialAdSupplier, and both strings are passed through unchanged.
          this.interstitialManager.tryShowAd(
              new InterstitialAdSupplier(this, (byte) 0),
              interstitialConfig,
              this.createAdRequestListener(position),
              s1, s2);
        }
      }
    }
  }

  @Override
  public final void onResult(AdLifecycleHook adQueryListener3) {
    this.adLifecycleListener = adQueryListener3;
    // The cache cleaner gets a Handler on the main looper, so any work it posts runs on the main
    // thread.
    this.adLifecycleListener.setConfigManager(this.configManager);
    this.adLifecycleListener.addCacheCleaner(new AdCacheCleaner(
        this.adCache, new Handler(Looper.getMainLooper())));
    // Covers the case where the first config arrived before this hook; otherwise onConfigLoaded
    // hands over the requisitor.
    if (this.preloadRequisitor != null) {
      this.adLifecycleListener.setPreloadRequisitor(this.preloadRequisitor);
    }
  }

  @Override
  public final void onConfigLoaded(AdServerConfig config) {
    // Only the first config builds the preloading pipeline; later calls just replace
    // currentConfig.
    boolean first = this.currentConfig == null;
    this.currentConfig = config;
    if (first) {
      AdConfigManager configManager = this.configManager;
      AdPreloadRequisitor requisitor = new AdPreloadRequisitor(config);
      configManager.addListener(requisitor);
      this.preloadRequisitor = requisitor;
      if (this.adLifecycleListener != null) {
        this.adLifecycleListener.setPreloadRequisitor(this.preloadRequisitor);
      }

      Context context = this.context;
      Scheduler taskQueue = AdSchedulers.mainThread();
      TimeRange clock = this.clock;
      DownloadConstants appSettings = this.appSettings;
      AdPreloadRequisitor preloadRequisition = this.preloadRequisitor;
      AdPool adCache = this.adCache;
      AdEventReporter adQueryListener = this.adRequestManager;
      AdSlotFactory schedulerFactory = this.adSlotFactory;
      PreloadSettings timeCounter = this.preloadScheduler;
      NetworkStateTracker session = this.sessionManager;

      AdSdkComponents sdkComponents = new AdSdkComponents(context, appSettings);
      AdManager adManager = new AdManager(clock, config);
      ReportingErrorHandler errorReporter = new ReportingErrorHandler();
      // A single provider strategy is registered, keyed by the AdProvider enum.
      Map strategies = new EnumMap<>(AdProvider.class);
      strategies.put(AdProvider.FACEBOOK, new FacebookProvider());
      AdSourceManager sourceManager = new AdSourceManager(
          context, taskQueue, errorReporter, clock,
          adManager, adQueryListener, strategies);

      AdConfigManager adConfigManager = this.configManager;
      adConfigManager.addListener(adManager);

      // The preloader runs only while the network is connected, as onNetworkChanged keeps it.
      boolean testMode = session.getState().isConnected();

      AdPreloader controller = new AdPreloader(
          preloadRequisition, schedulerFactory, adCache, sdkComponents, sourceManager,
          adManager, config, adQueryListener, taskQueue, clock, timeCounter, testMode);
      // The preloader listens to the ad manager, the config manager, the requisitor, the ad pool
      // and the network session, so a change in any of them reaches it.
      adManager.listeners.addListener(controller);
      adConfigManager.addListener(controller);
      preloadRequisition.listeners.addListener(controller);
      adCache.addListener(controller);
      session.addListener(controller);

      this.adController = controller;
      // Triggers a first refresh once all listeners are attached, without waiting for one of those
      // events.
      this.adController.refresh2();
    }
  }
}
