/*
 * Sets up the app process. attachBaseContext initialises AppContext, and getResources lazily wraps
 * the platform resources in LocalizedResources. onCreate runs a one-time block guarded by
 * AppStartup.warmupDone. In that block, any process installs the crash handler on official builds
 * that have a reporter, loads the native util library and runs the command line setup. Only the
 * browser process goes on to tracing, settings, thread pool, push, notifications and scheduled
 * tasks, and then marks startup as ready. startActivity first offers each intent to
 * handleExternalAdIntent, then redirects intents aimed at AdActivity to AdMobIntentInterceptor.
 */
package com.opera.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;
import android.webkit.URLUtil;

import com.google.android.gms.ads.AdActivity;
import com.opera.android.ads.admob.AdMobIntentInterceptor;
import com.opera.android.news.newsfeed.internal.NotificationsRequestWorker;
import com.opera.android.utilities.ProcessInfoProvider;

import java.io.File;

import org.chromium.base.CommandLine;

import unnamed.AppConstants;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.AppLifecycle;
import unnamed.AppStartup;
import unnamed.AsyncTaskHelper;
import unnamed.BrowserRequest;
import unnamed.BrowserRequestFactory;
import unnamed.BuildChannel;
import unnamed.ClipboardHelper;
import unnamed.CacheApplication;
import unnamed.CrashContext;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.DeviceMark;
import unnamed.EventBus;
import unnamed.FavoritesBarRefreshTask;
import unnamed.FeatureChecks;
import unnamed.FileUtils2;
import unnamed.HintsAllowedHolder;
import unnamed.HintsAllowedTask;
import unnamed.IntentUtils;
import unnamed.LocaleManager;
import unnamed.LocalizedResources;
import unnamed.MigrationRunnable;
import unnamed.NativeLibLoader;
import unnamed.NotificationChannels;
import unnamed.OpenSource;
import unnamed.PoolConfig;
import unnamed.PushManager;
import unnamed.DeviceIdleMonitor;
import unnamed.StartupReporter;
import unnamed.StartupTrace;
import unnamed.TaskScheduler;
import unnamed.ThreadPool;
import unnamed.TraceCoordinator;
import unnamed.UiThreads;
import unnamed.UsageStatsController;
import unnamed.ViewUtils3;
import unnamed.WarmupTask;

public class OperaMiniApplication extends CacheApplication {

    /**
     * Guards the one-time creation of localizedResources.
     */
    private final Object resourcesLock = new Object();

    /**
     * Startup tracer. The constructor also hands it to AppContext as the ad policy.
     */
    private final TraceCoordinator startupTracer = new TraceCoordinator(this);

    /**
     * Created on the first getResources call and reused after that.
     */
    private Resources localizedResources;

    public OperaMiniApplication() {
        AppContext.setAdPolicy(startupTracer);
    }

    /**
     * Claims an intent only when all of these hold: it is an ACTION_VIEW with data, it has no
     * explicit component, it is not addressed to the com.android.vending package, it lacks the
     * explicit-marker extra, and its URL is a network URL that IntentUtils.isSafeUrl accepts. A
     * claimed URL becomes a browser request with source Ad, posted or deferred on the event bus.
     * Returning true tells startActivity not to launch the intent.
     */
    public static boolean handleExternalAdIntent(Intent intent) {
        boolean result = false;
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null
                && intent.getComponent() == null && !"com.android.vending".equals(intent.getPackage())
                && !intent.getBooleanExtra("opera_explicit", false)) {
            String url = intent.getDataString();
            if (URLUtil.isNetworkUrl(url) && IntentUtils.isSafeUrl(url)) {
                BrowserRequest request = BrowserRequestFactory.create(url);
                request.source = OpenSource.Ad;
                EventBus.postOrDefer(request.build());
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is attached before AppContext.init receives the
        // application.
        AppContext.init(this);
    }

    @Override
    public Resources getResources() {
        // The lock makes two threads calling at the same time create only one wrapper.
        synchronized (resourcesLock) {
            if (localizedResources == null) {
                localizedResources = new LocalizedResources(super.getResources());
            }
        }
        return localizedResources;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Only the browser process pushes the new configuration into its resources, before the
        // framework callback runs.
        if (ProcessInfoProvider.isBrowserProcess()) {
            ViewUtils3.updateConfiguration(getResources(), configuration);
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (ProcessInfoProvider.isBrowserProcess()) {
            // The browser process opens the startup#core trace. Other processes instead set a data
            // suffix taken from their process name.
            startupTracer.begin("startup#core");
            // Reading the instance makes sure the trace class is initialised.
            StartupTrace startupTrace = StartupTrace.INSTANCE;
        } else {
            FeatureChecks.setDataSuffix(ProcessInfoProvider.getProcessName());
        }

        UiThreads.init();
        // The clipboard that copying (a link of the context menu, a synced tab, a comment) uses.
        ClipboardHelper.clipboardService = getSystemService(Context.CLIPBOARD_SERVICE);

        // A second onCreate call skips this whole block and reaches only the final browser-process
        // step.
        if (!AppStartup.warmupDone) {
            AppStartup.application = this;
            AppStartup.warmupDone = true;
            if (AppConstants.defaultId == BuildChannel.OFFICIAL && AppContext.getCrashReporter() != null) {
                CrashReporter crashReporter = AppContext.getCrashReporter();
                CrashReporter.fixPermissions();

                // Stores the previous default handler in the reporter before installing the
                // reporter as the default handler.
                crashReporter.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashReporter);
            }
            AsyncTaskHelper.installRejectionHandler();
            try {
                NativeLibLoader loader = NativeLibLoader.getInstance();

                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
                // failOnLoadError is true only for a system app that has not been updated, meaning
                // FLAG_SYSTEM is set and FLAG_UPDATED_SYSTEM_APP is not.
                boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean isUpdatedSystemApp = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                loader.failOnLoadError = isSystemApp && !isUpdatedSystemApp;
                loader.installedLibDir = new File(DeviceInfo.getNativeLibDir(AppContext.getContext()));
                loader.extractedLibDir = getDir("libs", MODE_PRIVATE);

                loader.unpackedFlag.set(true);
                NativeLibLoader.loadLibrary("util");
                TaskScheduler.markStage(1);
            } catch (Throwable e) {
                if (!DeviceInfo.isNativeBeta()) {
                    CrashReporter.report(e);
                }
                TaskScheduler.markStage(4096);
            }

            if (ProcessInfoProvider.isBrowserProcess()) {
                CrashContext.init();
                LocaleManager.applyLocale(getResources());
            }

            ProcessInfoProvider.initProcessName();

            if (!CommandLine.b()) {
                CommandLine.d();
                if (AppConstants.defaultId == BuildChannel.OFFICIAL) {
                    CommandLine.c().b("enable-crash-reporter");
                }
            }

            if (ProcessInfoProvider.isBrowserProcess()) {
                CommandLine commandLine = CommandLine.c();
                if (commandLine.a("wait-for-java-debugger")) {
                    Debug.waitForDebugger();
                }

                AppContext.getBackgroundExecutor().execute(new WarmupTask());
                FileUtils2.isEligibleFile(this.getCacheDir());

                // AppStartup.loaded makes this run once. It reports the current idle state, and on
                // API 23 and above it registers a receiver for later device idle mode changes.
                if (!AppStartup.loaded) {
                    AppStartup.loaded = true;
                    DeviceIdleMonitor notifier = AppContext.getPreferenceNotifier();
                    notifier.notifyIdleChanged();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        notifier.context.registerReceiver(notifier.receiver, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
                    }
                    DeviceInfo.getAndroidId();
                }

                AppInitializer.getSettingsManager();
                FeatureChecks.init(this);
                UiThreads.init();
                if (DeviceMark.instance == null) {
                    DeviceMark.instance = new DeviceMark();
                }

                // Migrations are queued on TaskScheduler under the flag 32768.
                TaskScheduler.execute(new MigrationRunnable(), 32768);

                // The pool allows at most 32 threads (min(32, 50)), keeps no core threads and caps
                // the queue at 2147483638.
                PoolConfig poolConfig = new PoolConfig();
                poolConfig.maxThreads = Math.min(32, 50);
                poolConfig.coreThreads = 0;
                poolConfig.queueLimit = 2147483638;
                ThreadPool.init(this, poolConfig.build());

                AppContext.getLocationProvider();
                PushManager.init();

                boolean isFirstLaunch = AppInitializer.getSettingsManager().isFirstLaunch();
                HintsAllowedTask task = new HintsAllowedTask(isFirstLaunch);
                // The hints check runs on the serial background executor, and its future is kept
                // in HintsAllowedHolder.
                HintsAllowedHolder.allowedFuture = AppContext.getBackgroundSerialExecutor().submit(task);

                if (UsageStatsController.instance == null) {
                    UsageStatsController.instance = new UsageStatsController();
                }

                NotificationChannels.createNotificationChannels();

                Context context = this;
                // The favorites bar refresh is queued on TaskScheduler under the flag 524288, with
                // this application as its context.
                TaskScheduler.execute(new FavoritesBarRefreshTask(context), 524288);

                AppLifecycle.register(this);

                NotificationsRequestWorker.requestIfNeeded();
                // The periodic update check (kept if one is already scheduled).
                unnamed.UpdatePromptManager.scheduleUpdateCheck(false);

                // Announces the app start by a broadcast limited to this package.
                Intent startDetectorIntent = new Intent("com.opera.android.action.APP_START");
                startDetectorIntent.setPackage(getPackageName());
                sendBroadcast(startDetectorIntent);

                // Startup is marked ready only after all the browser setup above, and then
                // StartupReporter.finish runs.
                AppContext.getStartupState().setReady(true);

                StartupReporter.finish();
            }
        }
        // Runs on every onCreate in the browser process, including calls that skipped the one-time
        // block.
        if (ProcessInfoProvider.isBrowserProcess()) {
            AppInitializer.startLeanplum(this);
        }
    }

    /**
     * Intents that handleExternalAdIntent consumes are never launched. Any other intent whose
     * component is AdActivity is retargeted to AdMobIntentInterceptor before launch.
     */
    @Override
    public void startActivity(Intent intent) {
        if (!handleExternalAdIntent(intent)) {
            ComponentName adComponent = new ComponentName(this, AdActivity.class);
            if (intent.getComponent() != null && intent.getComponent().equals(adComponent)) {
                intent.setClass(this, AdMobIntentInterceptor.class);
            }
            super.startActivity(intent);
        }
    }
}
