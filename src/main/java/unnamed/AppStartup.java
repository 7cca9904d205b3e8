package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.File;

import org.chromium.base.PathUtils;

/**
 * Startup stages, each guarded by a static flag so it runs at most once per process. The methods
 * call each other, so any one of them may run first.
 */
public final class AppStartup {
    public static Application application;
    public static boolean loaded, mainStarted;

    private static boolean libraryLoadStarted;
    private static boolean contextStarted;
    private static boolean servicesStarted;
    private static boolean started;
    private static boolean deferredStarted;
    public static boolean warmupDone;

    /**
     * Main stage: the context stage first, then download event handling, path loading and loading
     * stored download data off the main thread.
     */
    public static void start() {
        UiThreads.init();
        // The flag is set before the work, so a nested call made during this stage returns at
        // once.
        if (mainStarted) return;
        mainStarted = true;

        Context context = AppContext.getContext();
        startWithContext(context);

        DownloadManager downloadManager = AppContext.getStorageHelper();
        EventBus.register(new DownloadEventHandler(downloadManager, (byte) 0));
        DownloadMaintenanceTask maintenanceTask = downloadManager.maintenanceTask;

        new DownloadPathLoader((byte) 0).executeOnExecutor(AppContext.getBackgroundExecutor());

        // Load download data into manager
        WebviewDownloadManager downloadManager2 = WebviewDownloadManager.getInstance();
        DownloadStore store = downloadManager2.store;
        PostLoadedDownloadsListener loadCallback = new PostLoadedDownloadsListener(downloadManager2);
        UiThreads.init();
        File dataDirectory = AppContext.getDataDirectory();
        // The stored data is read on the store's own executor, and results are passed to
        // loadCallback.
        DownloadStore.executor.execute(new LoadDownloadsRunnable(store, dataDirectory, loadCallback));

        TaskScheduler.postPhase(maintenanceTask, 16);
    }

    /**
     * Both start and initNativeLibs call this, so the flag turns every call after the first into a
     * no-op.
     */
    public static void startWithContext(Context context) {
        UiThreads.init();
        if (contextStarted) return;
        contextStarted = true;

        // Phase 8 is recorded here only when no migration is needed. On the first launch, when
        // needed, migrate runs instead.
        if (AppInitializer.getSettingsManager().isFirstLaunch()) {
            if (DataMigrator.isMigrationNeeded(context)) {
                DataMigrator.migrate(true);
            } else {
                TaskScheduler.recordPhase(8);
            }
        } else {
            if (!DataMigrator.isMigrationNeeded(context)) TaskScheduler.recordPhase(8);
        }

        // Phase 32 is recorded at once when the flag is set. Otherwise the SECOND action is
        // posted, and its run records 32.
        if (AppInitializer.getSettingsManager().getBoolean("eula_privacy_accepted")) {
            TaskScheduler.recordPhase(32);
        } else {
            TaskScheduler.postPhaseWithTimeout(new StartupAction(StartupPhase.SECOND), 65, 100);
        }

        // Start/warm up services
        UiThreads.init();
        // These calls only create or touch singletons early, and their results are not kept.
        if (!servicesStarted) {
            servicesStarted = true;

            // Listens on the bus for the moments to offer making this the default browser
            AppContext.getDefaultBrowserManager();
            AppContext.getCookieJar();
            AbTestingConfig.getInstance();
            ThirdPartyToolsConfig.getInstance();
            DomainManager.preload();

            AppContext.getNotificationHelper();
            ImageLoaderManager.init();
            CookieSync.getInstance();
            UriIntentBlacklist.getInstance();
            ColorLutSyncData.getInstance();
            PushedNotificationStore.getInstance();
            PrivacyPolicy notificationHelper = AppContext.getNotificationHelper();
            // Create the helper's delegate only once
            if (notificationHelper.delegate == null) {
                notificationHelper.delegate = (NotificationHelperDelegate) NotificationHelperDelegate.create(
                        PrivacyPolicy.defaultCookieSource, () -> new NotificationHelperDelegate(notificationHelper));
            }
            PageLoadStats.getInstance();
            UpdateInfoStore.getInstance();
            MediaLinksConfig.getInstance();
            PredefinedSuggestionStore.getInstance();
            // Their stored content is read once the native library is set up (phase 1024); each
            // store then records its own phase, which the pushed content waits for.
            TaskScheduler.postPhase(CachedInfo::loadAll, 1024);
        }

        // Run phase 1 tasks: the camera pictures left from the last run are deleted
        ExifImageUtils.startBackgroundTask();
        // The language pack (phase 8192) and the pushed content (phase 128), which the install page
        // and every later start wait for; the install page only restarts them after a failure.
        LocaleManager.init(context);
        PushContentScheduler.tryStartPush();
        // The font metrics for the native settings; their load records phase 256, which FIRST waits for.
        FontMetricsHolder.ensureStarted();
        // The FIRST action records phase 16 once all its initialisers have returned.
        TaskScheduler.postPhase(new StartupAction(StartupPhase.FIRST), 297);
    }

    /**
     * Deferred stage, run once. It also calls start and startWithContext, whose own flags skip
     * them if they have already run.
     */
    public static void startDeferred() {
        UiThreads.init();
        if (started) return;

        started = true;
        Context context = AppContext.getContext();

        SdkInitializer.setAppId("YOUR_FACEBOOK_APP_ID");
        SdkInitializer.init(context);

        CarrierInfoHolder carrierInfo = CarrierInfoHolder.getInstance();
        // Carrier info is gathered on the shared AsyncTask pool, off the calling thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(carrierInfo);

        start();
        startWithContext(context);
        ProxyManager.init(context);
        CompressionStats.scheduleInitialReset();

        // Start deferred user tasks
        UiThreads.init();
        // initNativeLibs has its own flag and may already have run from elsewhere by this point.
        if (!deferredStarted) {
            deferredStarted = true;
            TurboManager.getInstance();
            // Preload library
            initNativeLibs();
        }

        {
            // On the first launch only the deferred app-link call runs and the news source handling is
            // skipped.
            if (AppInitializer.getSettingsManager().isFirstLaunch()) {
                com.facebook.applinks.a.a(AppContext.getContext(), AppLinkListener.LISTENER);
            } else if (AppInitializer.getSettingsManager().getBoolean("eula_privacy_accepted")) {
                NewsSource2 newsSource = AppInitializer.getSessionTracker().getNewsSource();
                if (!handleTabSwitch(newsSource)) {
                    // If no known newsSource yet, listen for changes.
                    // TabSwitchListener will deregister itself once a known source is reported.
                    AppInitializer.getSessionTracker().addListener(new TabSwitchListener());
                }
            }
        }
    }

    /**
     * Returns true only for NewsFeed and Discover, after switching ad routing on or off. Any other
     * source returns false so the caller keeps listening.
     */
    static boolean handleTabSwitch(NewsSource2 newsSource) {
        switch (newsSource) {
            case NewsFeed:
                AppContext.getAdsRouter().activate();
                return true;

            case Discover:
                AppContext.getAdsRouter().deactivate();
                return true;

            default:
                return false;
        }
    }

    /**
     * Unpacks and loads the native library at most once per process. Nothing happens unless the
     * loader's unpacked flag is set.
     */
    public static void initNativeLibs() {
        if (libraryLoadStarted) return;
        libraryLoadStarted = true;

        Context context = AppContext.getContext();
        startWithContext(context);

        PathUtils.a("opera", context);

        NativeLibLoader loader = NativeLibLoader.getInstance();

        if (loader.unpackedFlag.get()) {
            NativeLibLoader.isBundled();
            File libFile = loader.getMiniLibFile();

            // Integer.MAX_VALUE means no usable version code, so freshness is judged from file
            // timestamps instead.
            int libVersion = DeviceInfo.getOwnVersionCode(context);
            boolean fileExists = libFile.exists();
            boolean upToDate;
            if (libVersion == Integer.MAX_VALUE) {
                // Without a version code, the file must be newer than the last package update
                upToDate = libFile.lastModified() > DeviceInfo.getOwnPackageInfo(context).lastUpdateTime
                        && libFile.lastModified() <= System.currentTimeMillis();
            } else {
                SharedPreferences prefs = AppContext.getPreferences(
                    PrefName.LIBRARY_MANAGER);
                // Reads 0 when the key was never stored. Any mismatch, older or newer, forces a
                // new unpack.
                int unpackedVersion = prefs.getInt("mainlib.unpacked.version", 0);
                upToDate = unpackedVersion == libVersion;
            }
            // A missing file always forces unpacking, whatever the version check says.
            boolean unpacked = fileExists && upToDate;

            if (!unpacked) {
                AppContextHolder contextHolder = new AppContextHolder(context);
                String assetPath = NativeLibLoader.getCompressedAssetPath();
                File targetFile = loader.getMiniLibFile();
                OnDecompressListener unpackListener = new NativeLibUnpackListener(loader, context);
                // Extraction runs in the background only once phase 1 is recorded. Otherwise the
                // listener is called at once with false.
                if (TaskScheduler.isPhaseRecorded(1)) {
                    AsyncTaskHelper.executeSafely(
                            new LzmaExtractTask(contextHolder, assetPath, targetFile, unpackListener),
                            new Void[0]);
                } else {
                    unpackListener.onDecompressed(false);
                }
            } else {
                // Recorded only when the unpacked file exists and is current.
                TaskScheduler.recordPhase(4);
            }

            // Both tasks are posted on either path of the unpack check, so a current file never
            // skips them.
            TaskScheduler.postPhase(new StartupAction(StartupPhase.THIRD), 529);

            TaskScheduler.postPhase(new NativeLoadTask(context), 5);
        }
    }
}
