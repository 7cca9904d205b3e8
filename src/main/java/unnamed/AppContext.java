/*
 * Process-wide static registry of the app's services. init(Context) stores the application context
 * and builds the AppEnvironment. After that, most getters create their service on the first call
 * and return the same instance on later calls. A getter either locks on app, locks on the class
 * (static synchronized), calls UiThreads.init() before an unlocked creation, or has no guard at
 * all. Many public methods are extra names that delegate to one of these getters, so several names
 * share one instance. A static initializer builds the shared background thread pool and a serial
 * executor on top of it, and the ads service is assembled once in one of two forms chosen from a
 * Discover setting.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.opera.android.MiniActivity;
import com.opera.android.ads.config.AdConfigManager;
import com.opera.android.settings.SettingsManager;
import com.opera.android.tabui.MiniTextureManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppContext {
    /**
     * Names threads "Background #n" at background priority. The pool below and every caller of
     * getBackgroundThreadFactory use this one factory, so they share its counter.
     */
    private static final ThreadFactory backgroundThreadFactory;
    /**
     * Serial view of backgroundExecutor: its tasks run one at a time in submission order, on the
     * shared pool's threads.
     */
    private static final ExecutorService wrappedBackgroundExecutor;
    /**
     * The shared pool, wrapped so that callers cannot reach the ThreadPoolExecutor's setters
     * through it.
     */
    private static final ExecutorService backgroundExecutor;
    /**
     * Built by init(Context) and null before that. Getters that synchronize on it throw
     * NullPointerException if they run before init.
     */
    protected static AppEnvironment app;
    /**
     * Set by init(Context). getContext() and everything built from it see null before that.
     */
    protected static Context context;
    private static HintManager userSession;

    private static RxScheduler scheduler;
    private static TabModel resourceStrings;
    private static SyncService syncService;
    private static ActionHolder sessionTimer;
    private static CrashReporter crashReporter;
    private static AccountState featureDetector;
    private static NetworkStateTracker deviceInfo;
    private static DownloadManager storageHelper;
    private static RequestHandle2 imageLoader;
    private static PermissionManager permissionStore;

    public static DownloadManager getStorageHelper() {
        // Locking on app means two threads racing here build only one DownloadManager.
        // getDownloadManager, getDownloadService, getDownloadsManager, initDownloads and getHost
        // all return this same instance.
        synchronized (app) {
            if (storageHelper == null) {
                storageHelper = new DownloadManager(getContext());
            }
            return storageHelper;
        }
    }

    public static HintManager getUserSession() {
        UiThreads.init();

        // Created on the first call and reused afterwards; getHintManager returns the same object.
        if (userSession == null) {
            userSession = new HintManager();
        }

        return userSession;
    }

    public static DeviceIdleMonitor getPreferenceNotifier() {
        // Shares the lock on app. The field it fills is declared further down, and
        // settingsHolder() returns the same instance.
        synchronized (app) {
            if (preferenceNotifier == null) {
                preferenceNotifier = new DeviceIdleMonitor(getContext());
            }
            return preferenceNotifier;
        }
    }

    public static TextureCache createTextureManager() {
        // Makes a new MiniTextureManager on every call and caches nothing; getTextureCache() does
        // the same.
        return new MiniTextureManager();
    }

    public static ThreadFactory getBackgroundThreadFactory() {
        return backgroundThreadFactory;
    }

    public static ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public static RxScheduler backgroundScheduler() {
        UiThreads.init();

        if (scheduler == null) {
            // Built once around the shared pool, so work scheduled here competes with every other
            // user of getBackgroundExecutor and getBackgroundSerialExecutor.
            scheduler = RxScheduler.from(backgroundExecutor);
        }
        return scheduler;
    }

    public static ExecutorService getBackgroundSerialExecutor() {
        return wrappedBackgroundExecutor;
    }

    public static File getDataDirectory() {
        // getDir creates the directory if it does not exist.
        return getContext().getDir("opera", Context.MODE_PRIVATE);
    }

    private static AdShowTracker eventTracker;

    public static AdShowTracker getAdShowTracker() {
        UiThreads.init();
        if (eventTracker == null) {
            eventTracker = new AdShowTracker();
        }
        return eventTracker;
    }

    private static FeedCardActions analyticsHub;
    private static ResultActions analyticsSender;

    public static FeedCardActions getActionListener() {
        UiThreads.init();

        if (analyticsHub == null) {
            // The field is typed FeedCardActions but holds an ActionSink.
            analyticsHub = new ActionSink();
        }
        return analyticsHub;
    }

    public static ResultActions getResultActions() {
        UiThreads.init();

        if (analyticsSender == null) {
            analyticsSender = new ResultActions();
        }
        return analyticsSender;
    }

    private static Tracer adPolicy;

    public static Tracer getTracer() {
        UiThreads.init();
        // Nothing is created lazily here. The value stays null until setAdPolicy stores a Tracer,
        // and getBusContext returns the same value.
        return adPolicy;
    }

    private static BrowserCookieJar cookieJar;

    public static BrowserCookieJar getCookieJar() {
        synchronized (app) {
            if (cookieJar == null) {
                cookieJar = new BrowserCookieJar();
            }
            return cookieJar;
        }
    }

    private static UpdatePromptManager shareManager;

    public static UpdatePromptManager getUpdatePromptManager() {
        synchronized (app) {
            if (shareManager == null) {
                shareManager = new UpdatePromptManager(getContext());
            }
            return shareManager;
        }
    }

    private static PrivacyManager urlResolver;

    public static PrivacyManager getUrlResolver() {
        synchronized (app) {
            if (urlResolver == null) {
               urlResolver = new PrivacyManager();
            }
            return urlResolver;
        }
    }

    private static NavigationTracker navigationTracker;

    public static NavigationTracker getNavigationTracker() {
        UiThreads.init();

        if (navigationTracker == null) {
            navigationTracker = new NavigationTracker();
        }
        return navigationTracker;
    }

    /** The download manager; the storage helper and the download service are the same one. */
    public static DownloadManager getDownloadManager() {
        return getStorageHelper();
    }

    public static DownloadManager getDownloadService() {
        return getStorageHelper();
    }

    private static OperaNewsPoker tabTracker;

    public static OperaNewsPoker getTabTracker() {
        UiThreads.init();

        if (tabTracker == null) {
            tabTracker = new OperaNewsPoker();
        }
        return tabTracker;
    }

    private static PushReceiverRegistrar networkReceiver;

    public static void initNetworkReceiver() {
        // Does nothing if a registrar already exists, so repeated calls keep at most one.
        if (networkReceiver == null) {
            networkReceiver = new PushReceiverRegistrar(getContext());
        }
    }

    public static void releaseNetworkReceiver() {
        if (networkReceiver != null) {
            // Copies the static field into a local of the same name. Below this line, the
            // unqualified name means the local; the static is reached as
            // AppContext.networkReceiver.
            PushReceiverRegistrar networkReceiver = AppContext.networkReceiver;
            // Unregisters only when a receiver is held, then nulls it so the same receiver is
            // never unregistered twice.
            if (networkReceiver.receiver != null) {
                networkReceiver.context.unregisterReceiver(networkReceiver.receiver);
                networkReceiver.receiver = null;
            }
            // Drops the registrar, so the next initNetworkReceiver builds a new one.
            AppContext.networkReceiver = null;
        }
    }

    private static PrivateTabsNotifier bookmarkStore;

    public static PrivateTabsNotifier getBookmarkStore() {
        // No lock and no UiThreads.init() call. getPrivateTabsNotifier returns this same instance.
        if (bookmarkStore == null) {
            bookmarkStore = new PrivateTabsNotifier(getContext());
        }
        return bookmarkStore;
    }

    private static PreferenceAccessor searchEngines;

    public static PreferenceAccessor getSearchEngines() {
        synchronized (app) {
            if (searchEngines == null) {
                // Opens the FACEBOOK_NOTIFICATIONS file, the same preferences file that
                // facebookPrefs() wraps.
                searchEngines = new PreferenceAccessor(getPreferences(PrefName.FACEBOOK_NOTIFICATIONS));
            }
            return searchEngines;
        }
    }

    private static FacebookNotificationPrefs facebookPrefs;

    public static FacebookNotificationPrefs facebookPrefs() {
        synchronized (app) {
            if (facebookPrefs == null) {
                facebookPrefs = new FacebookNotificationPrefs(getPreferences(PrefName.FACEBOOK_NOTIFICATIONS));
            }
            return facebookPrefs;
        }
    }

    private static PushServiceLocator sessionManager;

    /** The tabs and their saved session, under the name that the session restore code uses. */
    public static TabManager2 getSessionManager() {
        // The sessionManager field is not touched here; getNotificationComponents() is the only
        // method that fills it.
        return getTabManager();
    }

    private static SessionManager sessionTracker;

    public static SessionManager getSchemeRegistry() {
        // Built lazily without a lock; getStatsRecorder returns this same object.
        if (sessionTracker == null) {
            sessionTracker = new SessionManager();
        }
        return sessionTracker;
    }

    private static DefaultBrowserManager defaultBrowserManager;

    /** The one default-browser prompt manager: start-up makes it, the browser activity reads it. */
    public static DefaultBrowserManager getDefaultBrowserManager() {
        synchronized (app) {
            if (defaultBrowserManager == null) {
                defaultBrowserManager = new DefaultBrowserManager();
            }
            return defaultBrowserManager;
        }
    }

    /** The session time tracker, under the name that the session restore code uses. */
    public static SessionManager getStatsRecorder() {
        return getSchemeRegistry();
    }

    private static BackStackTracker rateLimiter;

    public static BackStackTracker getBackStackTracker() {
        if (rateLimiter == null) {
            rateLimiter = new BackStackTracker();
        }
        return rateLimiter;
    }

    /**
     * Returns the private shared preferences file named by the given pref.
     *
     * @param pref The preference file to retrieve
     * @return The SharedPreferences for that file
     */
    public static SharedPreferences getPreferences(PrefName pref) {
        // Each PrefName maps to its own file through prefName. Android keeps one SharedPreferences
        // object per file name, so repeated calls for one pref get the same object.
        return getContext().getSharedPreferences(pref.prefName, Context.MODE_PRIVATE);
    }

    public static ConnectivityManager getConnectivityManager() {
        synchronized (app) {
            if (connectivityManager == null) {
                // The system service is fetched once and cached under the lock on app;
                // getConnectivityManager and connectivityManager() share it.
                connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            return connectivityManager;
        }
    }

    public static <T extends MigrationInput> MigrationStep<T> getMigrationStep(DataType type) {
        // Delegates to the AppEnvironment built in init, so it throws NullPointerException if
        // called before init.
        return app.resolve(type);
    }

    public static ThreadFactory createThreadFactory(String name) {
        return new NamedThreadFactory(name);
    }

    public static void init(Context context) {
        // The context is stored first and FileStorage is set up next. The AppEnvironment is built
        // last, so app stays null until the final line of this method.
        AppContext.context = context;
        FileStorage.init(context);
        app = new AppEnvironment(context);
    }

    public static void setAdPolicy(Tracer tracer) {
        UiThreads.init();
        // Replaces any previous tracer; getTracer and getBusContext return what is stored here.
        adPolicy = tracer;
    }

    private static TelephonyManager telephonyManager;

    public static TelephonyManager getTelephonyManager() {
        synchronized (app) {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            }
            return telephonyManager;
        }
    }

    public static Lazy<SharedPreferences> getLazyPreferences(final PrefName pref) {
        // Wraps getPreferences in a Lazy whose compute opens the file. The pref parameter is final
        // so the anonymous class can capture it.
        return Lazy.start(new Lazy() {
            @Override
            protected Object compute() {
                return getPreferences(pref);
            }
        });
    }

    /** Starts loading the preference file in the background. */
    public static Lazy<SharedPreferences> preload(PrefName pref) {
        return getLazyPreferences(pref);
    }

    public static <T extends MigrationInput> MigrationStep<T> getLegacyMigrationStep(DataType key) {
        // Returns null when MigrationPrefs reports that the key needs no migration, so callers
        // must handle null.
        return MigrationPrefs.needsMigration(key) ? app.resolve(key) : null;
    }

    public static ThreadFactory createPriorityThreadFactory(String name) {
        // Same thread naming as createThreadFactory, but at THREAD_PRIORITY_DEFAULT instead of the
        // background priority.
        return new NamedThreadFactory(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    private static ActivityManager activityManager;

    public static ActivityManager getActivityManager() {
        synchronized (app) {
            if (activityManager == null) {
                // Cached under the lock on app like the other system services.
                activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            }
            return activityManager;
        }
    }

    public static Context getContext()
    {
        return context;
    }

    public static Resources getResources()
    {
        return getContext().getResources();
    }

    private static PendingTaskManager pendingTaskManager;

    /** Reads the device's account id once the contacts permission is given. */
    public static PendingTaskManager getPendingTaskManager()
    {
        UiThreads.init();
        if (pendingTaskManager == null)
        {
            pendingTaskManager = new PendingTaskManager(getContext());
        }
        return pendingTaskManager;
    }

    /** The tabs' thumbnails (kept by the tab manager), under the name that callers use. */
    public static TabCallback getThumbnailCache()
    {
        // Reads the tabCallback field of the shared TabManager2, creating the tab manager first if
        // needed.
        return getTabManager().tabCallback;
    }

    private static TabManager2 htmlRenderer;

    public static TabManager2 getTabManager()
    {
        UiThreads.init();

        if (htmlRenderer == null)
        {
            htmlRenderer = new TabManager2();
        }
        return htmlRenderer;
    }

    private static DeviceIdleMonitor preferenceNotifier;

    public static TabModel getTabModel()
    {
        synchronized (app)
        {
            if (resourceStrings == null)
            {
                // Uses the resources of the context held by app rather than getContext(). The
                // field is typed TabModel but holds a SpeedDialModel; getFavorites and
                // getFavoriteManager return it.
                resourceStrings = new SpeedDialModel(app.context.getResources());
            }
            return resourceStrings;
        }
    }

    private static BookmarkStore sharedState;

    public static BookmarkStore getSharedState()
    {
        synchronized (app)
        {
            if (sharedState == null)
            {
                // Typed BookmarkStore but built as a BookmarkManager; getBookmarkManager and
                // getBookmarkModel return it.
                sharedState = new BookmarkManager();
            }
            return sharedState;
        }
    }

    public static SyncService getSyncService()
    {
        synchronized (app)
        {
            if (syncService == null)
            {
                // Built once with a fresh CardFactory. getCardManager later reads this service's
                // itemList.
                syncService = new SyncService(new CardFactory());
            }
            return syncService;
        }
    }

    /**
     * Created at class load, so getSentinel always returns this same object, even before init.
     */
    private static final Sentinel lock = new Sentinel();

    public static Sentinel getSentinel()
    {
        return lock;
    }

    public static ActionHolder getSessionTimer()
    {
        synchronized (app)
        {
            if (sessionTimer == null)
            {
                sessionTimer = new ActionHolder();
            }
            return sessionTimer;
        }
    }

    public static CrashReporter getCrashReporter()
    {
        synchronized (app)
        {
            if (crashReporter == null)
            {
                crashReporter = new CrashReporter();
            }
            return crashReporter;
        }
    }

    public static AccountState getFeatureDetector()
    {
        synchronized (app)
        {
            if (featureDetector == null)
            {
                featureDetector = new AccountState();
            }
            return featureDetector;
        }
    }

    public static NetworkStateTracker getDeviceInfo()
    {
        synchronized (app)
        {
            if (deviceInfo == null)
            {
                // Chosen once by SDK level. Level 24 (N) and up gets NetworkCallbackMonitor, 21 to
                // 23 get ModernNetworkMonitor, and older levels get LegacyNetworkMonitor. For
                // example, a device on 23 fails the first test and passes the second.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    deviceInfo = new NetworkCallbackMonitor();
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    deviceInfo = new ModernNetworkMonitor();
                }
                else
                {
                    deviceInfo = new LegacyNetworkMonitor();
                }
            }
            return deviceInfo;
        }
    }

    public static RequestHandle2 getImageLoader()
    {
        synchronized (app)
        {
            if (imageLoader == null)
            {
                // Typed RequestHandle2 but built as a TurboScheduler. getRequestQueue,
                // getHttpQueue, getDownloader and the other request aliases below share it.
                imageLoader = new TurboScheduler();
            }
            return imageLoader;
        }
    }

    private static SourceDiffer adsLoader;


    public static SourceDiffer getAdsLoader() {
        UiThreads.init();
        if (adsLoader == null) {
            // The field is typed SourceDiffer but holds a FeedCardManager.
            adsLoader = new FeedCardManager();
        }
        return adsLoader;
    }

    private static CacheRegistry featureFlagsStore;

    public static CacheRegistry getFeatureFlags() {
        UiThreads.init();
        if (featureFlagsStore == null) {
            featureFlagsStore = new CacheRegistry();
        }
        return featureFlagsStore;
    }

    private static AdUrlBuilder adFallbackStore;
    private static AdsRouter adsRouterAux;

    public static AdsRouter getAdsRouter() {
        UiThreads.init();
        if (adsRouterAux == null) {
            adsRouterAux = new AdsRouter();
        }
        return adsRouterAux;
    }

    private static AdsService adService;

    public static AdsService getAdsService() {
        UiThreads.init();

        if (adService == null) {
            // This settings object goes to whichever of the two ads services is built.
            DownloadConstants adDownloaderManager = new DownloadConstants();
            // The choice between the two service kinds is made only once. The result is cached, so
            // a later change to this Discover option does not swap the service within the process.
            if (((DiscoverSettings) DiscoverCategoriesSetting.getInstance()
                        .getData())
                    .hasOption(1073741824)) {
                Looper mainLooper = Looper.getMainLooper();
                // A Handler on the main looper for the FeedbackManager, so anything posted through
                // it runs on the main thread.
                Handler handler = new Handler(mainLooper);

                // Ad feedback is kept in its own ADS_FEEDBACK_STORE preferences file.
                SharedPreferences feedbackPrefs =
                        AppContext.getPreferences(PrefName.ADS_FEEDBACK_STORE);
                FeedbackStore feedbackStore = new FeedbackStore(feedbackPrefs);
                FeedbackManager feedbackManager = new FeedbackManager(feedbackStore, handler);

                // The reporter and the config manager get the same logger, feedback manager,
                // network tracker and ad network client, and each of those getters returns one
                // cached instance.
                AdEventReporter adEventReporter = new AdEventReporter(
                        logger,
                        feedbackManager,
                        getDeviceInfo(),
                        getAdNetworkClient());
                AdConfigManager adConfigManager = AdConfigManagerFactory.create(
                        logger,
                        getAdNetworkClient(),
                        getDeviceInfo(),
                        feedbackManager);
                adConfigManager.addListener(adEventReporter);
                // getDeviceInfo() is passed again here; it returns the same tracker each time, so
                // all parts of the service see one instance.
                adService = new AdsServiceImpl(getContext(),
                        logger,
                        new AdPool(logger, adEventReporter),
                        adConfigManager,
                        adDownloaderManager,
                        new AdLoadingHelper(),
                        adEventReporter,
                        new PreloadSettings(),
                        new TypeCounter(),
                        getDeviceInfo());
            } else {
                Context context = getContext();
                // Reuses the cached AdUrlBuilder, which is built around the shared ad network
                // client.
                if (adFallbackStore == null) {
                    adFallbackStore = new AdUrlBuilder(getAdNetworkClient());
                }
                AdUrlBuilder adUrlBuilder = adFallbackStore;
                adService =
                        new AdsManager(context, adDownloaderManager, adUrlBuilder);
            }
        }
        return adService;
    }

    /** The pacing of interstitial ads, which a click on any ad restarts: the ads service's scheduler. */
    public static InterstitialScheduler getAdTracker() {
        // The cast in the else branch holds because getAdsService builds only an AdsManager or an
        // AdsServiceImpl.
        AdsService service = getAdsService();
        return service instanceof AdsManager ? ((AdsManager) service).viewHelper
                : ((AdsServiceImpl) service).getInterstitialScheduler();
    }

    private static AdLoader spareAdPool;

    /**
     * The pool of loaded ads that no slot took yet: the ads manager's. When the ads service is of
     * the other kind, which keeps no such pool, a pool of its own is kept here.
     */
    public static AdLoader getAdManager() {
        AdsService service = getAdsService();
        if (service instanceof AdsManager) {
            return ((AdsManager) service).loader;
        }
        if (spareAdPool == null) {
            // A spare pool with a fresh origin registry and a no-op callback, built only when the
            // service is not an AdsManager, and kept for later calls.
            spareAdPool = new AdLoader(new AdOriginRegistry(), () -> { });
        }
        return spareAdPool;
    }

    private static AdHistory adHistory;

    /** The last ad shown, which ad requests report. */
    public static AdHistory getAdHistory() {
        if (adHistory == null) {
            // Read from the ADS_DOT preferences file and built without a lock.
            adHistory = new AdHistory(getSharedPreferences(PrefName.ADS_DOT));
        }
        return adHistory;
    }

    private static AdDisplaySettings adDisplaySettings;

    /** How native ad cards take taps. */
    public static AdDisplaySettings getAdSettings() {
        if (adDisplaySettings == null) {
            // Backed by the ADS preferences file.
            adDisplaySettings = new AdDisplaySettings(getSharedPreferences(PrefName.ADS));
        }
        return adDisplaySettings;
    }

    private static ConfigCache adConfigCache;

    /** The stored ad configuration (the country the ad requests send as ip_country). */
    public static ConfigCache getConfig() {
        if (adConfigCache == null) {
            // The preferences file is passed as a supplier, so it is opened only when ConfigCache
            // asks for it. The cache also gets the Rx io scheduler and the ad main-thread
            // scheduler.
            adConfigCache = new ConfigCache(() -> getPreferences(PrefName.ADS_CONFIG_STORAGE),
                    io.reactivex.schedulers.Schedulers.io(), AdSchedulers.mainThread());
        }
        return adConfigCache;
    }

    private static AdNetworkClient adStore;

    public static AdNetworkClient getAdNetworkClient() {
        if (adStore == null) {
            // Built without a lock. getAdsService, the fallback URL builder and the ad config
            // manager all use this one client.
            adStore = new AdNetworkClient();
        }
        return adStore;
    }

    /**
     * A static final created at class load. It is therefore ready even though it is declared after
     * getAdsService, which passes it to every ad component it builds; getLogger returns it too.
     */
    private static final TimeRange logger = new SystemTimeRange();

    /** The network monitor is the device's network state tracker. */
    public static NetworkStateTracker getNetworkMonitor() {
        return getDeviceInfo();
    }

    private static PushManager adsRouter;

    public static PushManager getLocationProvider() {
        UiThreads.init();
        if (adsRouter == null) {
            // Built from the stored context without a lock; getPushManager and getPushConfig
            // return it.
            adsRouter = new PushManager(getContext());
        }
        return adsRouter;
    }

    private static PrivacyPolicy notificationHelper;

    public static PrivacyPolicy getNotificationHelper()
    {
        synchronized (app)
        {
            if (notificationHelper == null)
            {
                // Built from app's context under the lock; getPrivacyPolicy and getVersion return
                // the same instance.
                notificationHelper = new PrivacyPolicy(app.context);
            }
            return notificationHelper;
        }
    }

    private static ConnectivityManager connectivityManager;

    /**
     * Created at class load and returned by getLabelHolder as is.
     */
    private static final SessionLabelHolder labelHolder = new SessionLabelHolder();

    public static SessionLabelHolder getLabelHolder() {
        return labelHolder;
    }

    // The same services under the other names that callers use.

    /** Same check as UiThreads.init(), under the names that callers use. */
    public static void ensureReady() {
        UiThreads.init();
    }

    public static void ensureInitialized() {
        UiThreads.init();
    }

    public static void init() {
        UiThreads.init();
    }

    public static SharedPreferences getPrefs(PrefName pref) {
        return getPreferences(pref);
    }

    public static SharedPreferences getSharedPreferences(PrefName pref) {
        return getPreferences(pref);
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static File getDataDir() {
        return getDataDirectory();
    }

    public static ExecutorService getExecutor() {
        return getBackgroundExecutor();
    }

    public static ExecutorService backgroundExecutor() {
        return getBackgroundExecutor();
    }

    public static RxScheduler getBackgroundScheduler() {
        return backgroundScheduler();
    }

    public static ThreadFactory newThreadFactory(String name) {
        return createThreadFactory(name);
    }

    public static ConnectivityManager connectivityManager() {
        return getConnectivityManager();
    }

    public static NetworkStateTracker getNetworkTracker() {
        return getDeviceInfo();
    }

    public static NetworkStateTracker getNetworkManager() {
        return getDeviceInfo();
    }

    public static NetworkStateTracker getConnectivity() {
        return getDeviceInfo();
    }

    public static DeviceIdleMonitor settingsHolder() {
        return getPreferenceNotifier();
    }

    public static AccountState getAccountState() {
        return getFeatureDetector();
    }

    public static PermissionManager getPermissionManager() {
        return getPermissionStore();
    }

    public static PushManager getPushManager() {
        return getLocationProvider();
    }

    public static HintManager getHintManager() {
        return getUserSession();
    }

    public static CacheRegistry getCacheRegistry() {
        return getFeatureFlags();
    }

    public static PrivateTabsNotifier getPrivateTabsNotifier() {
        return getBookmarkStore();
    }

    public static PrivacyManager privacyManager() {
        return getUrlResolver();
    }

    public static DownloadManager getDownloadsManager() {
        return getStorageHelper();
    }

    /**
     * Asks the router for its suggestions on every call, creating the router first if needed.
     */
    public static ObservableSource<Suggestions> getSuggestionsObservable() {
        return getAdsRouter().getSuggestions();
    }

    public static Context get() {
        return getContext();
    }

    public static PrivacyPolicy getPrivacyPolicy() {
        return getNotificationHelper();
    }

    /** The HTTP request queue is the turbo scheduler that the image loader getter builds. */
    public static RequestHandle2 getRequestQueue() {
        return getImageLoader();
    }

    public static RequestHandle2 getProgressTracker() {
        return getImageLoader();
    }

    public static RequestHandle2 getHttpQueue() {
        return getImageLoader();
    }

    public static RequestHandle2 getTaskRunner() {
        return getImageLoader();
    }

    public static RequestHandle2 getRequestManager() {
        return getImageLoader();
    }

    public static RequestHandle2 getHttpManager() {
        return getImageLoader();
    }

    public static NetworkStateTracker getNetworkNotifier() {
        return getDeviceInfo();
    }

    public static NetworkStateTracker getNetwork() {
        return getDeviceInfo();
    }

    /**
     * Reads the current state from the tracker on each call; only the tracker itself is cached.
     */
    public static NetworkState getConnectionState() {
        return getDeviceInfo().getState();
    }

    public static PushManager getPushConfig() {
        return getLocationProvider();
    }

    public static ResultActions resultActions() {
        return getResultActions();
    }

    public static TabModel getFavorites() {
        return getTabModel();
    }

    public static TabModel getFavoriteManager() {
        return getTabModel();
    }

    public static BookmarkStore getBookmarkManager() {
        return getSharedState();
    }

    public static BookmarkStore getBookmarkModel() {
        return getSharedState();
    }

    public static SearchEngineManager2 getSearchEngineManager() {
        // Not cached here: these come from the classes' own getInstance methods.
        return SearchEngineManager2.getInstance();
    }

    public static HistoryManager getHistoryService() {
        return HistoryManagerImpl.getInstance();
    }

    /** The history, under the name that the compressed pages use. */
    public static HistoryManager getSearchHistory() {
        return getHistoryService();
    }

    /** The device's accounts, as the compressed pages ask for them. */
    public static AccountManager getAccountManager() {
        // Makes a new AccountManager on every call, unlike the cached services.
        return new AccountManager(getContext());
    }

    public static SharedPreferences prefs(PrefName pref) {
        return getPreferences(pref);
    }

    /** The news hub: the start page's article backends, under the names that callers use. */
    public static AdsRouter getComponent() {
        return getAdsRouter();
    }

    public static AdsRouter getNewsFeed() {
        return getAdsRouter();
    }

    public static AdsRouter getNewsComponent() {
        return getAdsRouter();
    }

    public static AdsRouter getFeedHolder() {
        return getAdsRouter();
    }

    public static AdsRouter getNewsFeedManager() {
        return getAdsRouter();
    }

    public static AdsRouter getNews() {
        return getAdsRouter();
    }

    public static AdsRouter getNewsManager() {
        return getAdsRouter();
    }

    public static AdsRouter getAppHolder() {
        return getAdsRouter();
    }

    public static AdsRouter getNewsFeedBackend() {
        return getAdsRouter();
    }

    /**
     * Despite the name, this returns the ads router, not an AppContext.
     */
    public static AdsRouter getInstance() {
        return getAdsRouter();
    }

    public static RecommendationsManager getLanguageManager() {
        return getAdsRouter().getRecommendations();
    }

    private static RssSourceSuggestionSource rssSourceSuggestions;

    /** The news editions offered for choice, as the language pickers read them. */
    public static RssSourceSuggestionSource getRssSourceSuggestions() {
        if (rssSourceSuggestions == null) {
            // Built from the recommendations manager and the router's connectivity field, without
            // a lock.
            rssSourceSuggestions = new RssSourceSuggestionSource(getLanguageManager(), getAdsRouter().connectivity);
        }
        return rssSourceSuggestions;
    }

    /** The sync account state, under the names that callers use to make sure it exists. */
    public static AccountState getSync() {
        return getFeatureDetector();
    }

    public static AccountState getSyncManager() {
        return getFeatureDetector();
    }

    public static AccountState ensureSyncInitialized() {
        return getFeatureDetector();
    }

    public static AccountState getAccounts() {
        return getFeatureDetector();
    }

    public static AccountState getMainActivity() {
        return getFeatureDetector();
    }

    public static AccountState ensureLoaded() {
        return getFeatureDetector();
    }

    /** Makes sure the download manager exists. */
    public static DownloadManager initDownloads() {
        return getStorageHelper();
    }

    public static TextureCache getTextureCache() {
        return createTextureManager();
    }

    public static Tracer getBusContext() {
        return getTracer();
    }

    public static TimeRange getLogger() {
        return logger;
    }

    public static Class<MiniActivity> getMiniActivityClass() {
        return MiniActivity.class;
    }

    private static StartupState startupState;

    public static StartupState getStartupState() {
        UiThreads.init();
        if (startupState == null) {
            // Created on first use after the UiThreads.init() call and reused afterwards.
            startupState = new StartupState();
        }
        return startupState;
    }

    /**
     * Created at class load; getPopupTracker and getPopupRegistry both return it.
     */
    private static final PopupTracker popupTracker = new PopupTracker();

    public static PopupTracker getPopupTracker() {
        return popupTracker;
    }

    public static PopupTracker getPopupRegistry() {
        return popupTracker;
    }

    private static final FeedSession feedSession = new FeedSession();

    public static FeedSession getFeedSession() {
        return feedSession;
    }

    /**
     * Created at class load; getCrashInfoCollector and getCrashKeys both return it.
     */
    private static final CrashInfoCollector crashInfo = new CrashInfoCollector();

    public static CrashInfoCollector getCrashInfoCollector() {
        return crashInfo;
    }

    public static CrashInfoCollector getCrashKeys() {
        return crashInfo;
    }

    private static final ComponentRegistry componentRegistry = new ComponentRegistry();

    public static ComponentRegistry getComponentRegistry() {
        return componentRegistry;
    }

    public static RecommendationsManager getNewsSettings() {
        return getLanguageManager();
    }

    /**
     * Set by the two methods below; it records whether pending notifications are scheduled.
     */
    private static boolean pendingNotificationsScheduled;

    /**
     * The push service scheduled, or cancelled, the worker that shows pending notifications; while
     * some wait, the unlock of the device (ACTION_USER_PRESENT) shows them too.
     */
    public static void onPendingNotificationsScheduled() {
        pendingNotificationsScheduled = true;
        // The network receiver exists only while notifications are pending, and cancelling them
        // releases it.
        initNetworkReceiver();
    }

    public static void onPendingNotificationsCancelled() {
        pendingNotificationsScheduled = false;
        releaseNetworkReceiver();
    }

    /** The settings, under the name that callers use. */
    public static SettingsManager getSettings() {
        // Comes from AppInitializer rather than from a field here.
        return AppInitializer.getSettingsManager();
    }

    public static AdsRouter getNewsBackends() {
        return getAdsRouter();
    }

    public static AdsRouter getSourceRegistry() {
        return getAdsRouter();
    }

    public static NewsSourceManager getNewsSourceManager() {
        // Also comes from AppInitializer, not from a field of this class.
        return AppInitializer.getSessionTracker();
    }

    private static NewsFacade newsFacade;

    public static NewsFacade getNewsFacade() {
        synchronized (app) {
            if (newsFacade == null) {
                // Built from the stored context under the lock on app.
                newsFacade = new NewsFacade(getContext());
            }
            return newsFacade;
        }
    }

    /** The suggestions source, under the names that its observers use. */
    public static RecommendationsManager getValueProvider() {
        return getLanguageManager();
    }

    public static RecommendationsManager getLifecycle() {
        return getLanguageManager();
    }

    /** The tab manager, under the name of the stats manager that follows its tabs. */
    public static TabManager2 getAppEvents() {
        return getTabManager();
    }

    public static RecommendationsManager getProfileManager() {
        return getLanguageManager();
    }

    /** Makes sure the privacy policy state exists before its static checks run. */
    public static PrivacyPolicy getVersion() {
        return getNotificationHelper();
    }

    /** Makes sure the permission manager exists before its static checks run. */
    public static PermissionManager recordUserAction() {
        return getPermissionStore();
    }

    /** Debug logging is off in this build. */
    public static boolean isDebugLogging() {
        return false;
    }

    /** The home page's card list, which the home page card store loads and saves. */
    public static ItemList2 getCardManager() {
        // Called before the sync service is read. Its result is not used; only syncService's
        // itemList is returned.
        HomePageCardsSync.getInstance();
        return getSyncService().itemList;
    }

    public static ItemList2 getCardRepository() {
        return getCardManager();
    }

    public static ItemList2 getCardRegistry() {
        return getCardManager();
    }

    public static RequestHandle2 getDownloader() {
        return getImageLoader();
    }

    public static DownloadManager getHost() {
        return getStorageHelper();
    }

    private static AppStateMonitor appStateMonitor;

    /** Tells the ads when the app goes to the background and back. */
    public static AppStateMonitor getAppStateMonitor() {
        UiThreads.init();
        if (appStateMonitor == null) {
            // Built with the stored context after the UiThreads.init() call.
            appStateMonitor = new AppStateMonitor(getContext());
        }
        return appStateMonitor;
    }

    /** The Facebook notification bar's manager, under the names that its switches use. */
    public static PrivacyManager getPrivacyManager() {
        return getUrlResolver();
    }

    /** The same manager, under the name that the usage report reads its state by. */
    public static PrivacyManager getPrivacy() {
        return getUrlResolver();
    }

    public static PrivacyManager getFacebookSpeedDial() {
        return getUrlResolver();
    }

    /** The news hub, under the name that the session's pause and resume use. */
    public static AdsRouter getFeedManager() {
        return getAdsRouter();
    }

    /** The news hub, as the feeds' host of both backends. */
    public static AdsRouter getServices() {
        return getAdsRouter();
    }

    public static AdsRouter getAppComponent() {
        return getAdsRouter();
    }

    /** The push notifications' store and provider, under the name that the news workers use. */
    public static PushServiceLocator getNotificationComponents() {
        synchronized (app) {
            if (sessionManager == null) {
                // This is the only method that fills the sessionManager field.
                sessionManager = new PushServiceLocator();
            }
            return sessionManager;
        }
    }

    static {
        // The pool's thread factory is also what getBackgroundThreadFactory returns, so both hand
        // out numbers from one counter.
        ThreadFactory factory = new NamedThreadFactory("Background");
        backgroundThreadFactory = factory;

        int processorCount = Runtime.getRuntime()
                .availableProcessors();
        // The pool size is one less than the core count, kept between 2 and 4. For example, 8
        // cores give 7, held to 4, and 2 cores give 1, raised to 2.
        int maxThreads = MathUtils.clamp(
                processorCount - 1,
                2,
                4);

        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past maxThreads. Extra tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(maxThreads,
                        maxThreads,
                        30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        factory) {

                    // Counts queue overflows; once it reaches 3, the queue checks stop for good.
                    private AtomicInteger warningCount = new AtomicInteger();

                    @Override
                    public final void execute(Runnable command) {
                        // The queue is measured only while fewer than 3 overflows have been seen.
                        if (warningCount.get() < 3) {
                            int queueSize = getQueue().size();

                            if (queueSize >= 128) {
                                // purge() drops cancelled Future tasks still waiting in the queue,
                                // and the size is then measured again.
                                purge();

                                queueSize = getQueue().size();
                            }

                            // incrementAndGet returns 1 and then 2 on the first two overflows, and
                            // both are reported. The third returns 3, is not reported, and ends
                            // the checks, so at most two reports are ever sent.
                            if (queueSize >= 128
                                    && warningCount.incrementAndGet() < 3) {
                                Exception exception =
                                        new ReportException("Too many tasks in the app background"
                                                + " executor");
                                CrashReporter.report(exception);
                            }
                        }

                        // The task is always submitted, whatever the queue size.
                        super.execute(command);
                    }
                };

        // Lets idle core threads end after the 30-second keep-alive, so an idle process holds no
        // pool threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        backgroundExecutor =
                Executors.unconfigurableExecutorService(threadPoolExecutor);

        // Layered on the wrapped pool, so its tasks also pass through the queue checks above.
        wrappedBackgroundExecutor = new SerialExecutor(backgroundExecutor);
    }

    public static PermissionManager getPermissionStore() {
        UiThreads.init();
        if (permissionStore == null) {
            // Backed by the PERMISSIONS preferences file; getPermissionManager and
            // recordUserAction return the same instance.
            permissionStore = new PermissionManager(getPreferences(PrefName.PERMISSIONS));
        }
        return permissionStore;
    }

    private static NetworkPolicy networkPolicy;
    private static SyncEngine syncEngine;
    private static SyncEngine tabSyncer;
    private static CompressionConfigManager configManager;

    /**
     * These four static synchronized getters lock on the AppContext class, not on app, so their
     * lock does not need init to have run.
     */
    public static synchronized NetworkPolicy getNetworkPolicy() {
        if (networkPolicy == null) {
            networkPolicy = new NetworkPolicy();
        }
        return networkPolicy;
    }

    /** The sync of the account's data; it pauses with the browser. */
    public static synchronized SyncEngine getSyncEngine() {
        if (syncEngine == null) {
            syncEngine = new SyncEngine();
        }
        return syncEngine;
    }

    /** The sync of the open tabs; it pauses with the browser. */
    public static synchronized SyncEngine getTabSyncer() {
        // A second SyncEngine, separate from the one getSyncEngine returns.
        if (tabSyncer == null) {
            tabSyncer = new SyncEngine();
        }
        return tabSyncer;
    }

    public static synchronized CompressionConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new CompressionConfigManager();
        }
        return configManager;
    }

    /** Tells its observers when the search engines change (see SearchEngineManager2.addObserver). */
    public static SearchEngineManager2 getChangeNotifier() {
        return getSearchEngineManager();
    }
}
