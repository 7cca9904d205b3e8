/*
 * Creates app-wide services on first use and starts the Leanplum SDK at most once per initializer.
 * startLeanplum marks the component as initialized, then decides whether to start from the stored
 * last launch time and the minimum interval the user id store reports. Once a start happens, the
 * started flag makes every later call do nothing. ThirdPartyToolsConfig writes a
 * min_interval_hours preference into the same store's preferences, reaching the store through
 * getLeanplumConfig.
 */
package unnamed;

import android.app.Application;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumActivityHelper;
import com.leanplum.messagetemplates.OperaAlert;
import com.leanplum.messagetemplates.OperaConfirm;
import com.opera.android.settings.SettingsManager;

import java.util.concurrent.TimeUnit;

/**
 * Lazily created shared services; the settings and Leanplum getters lock on app, while the
 * session tracker does not.
 */
public final class AppInitializer extends AppContext {
    private static SettingsManager settingsManager;
    private static NewsSourceManager newsSourceManager;
    private static LeanplumInitializer leanplumInitializer;

    /**
     * Created under the app lock, so concurrent first callers share one instance.
     */
    public static SettingsManager getSettingsManager() {
        synchronized (app) {
            if (settingsManager == null) {
                settingsManager = new ArticleSettingsManager();
            }
        }
        return settingsManager;
    }

    /** The same as getSettingsManager(). */
    public static SettingsManager getSettings() {
        return getSettingsManager();
    }

    public static void startLeanplum(Application app) {
        AppContext.getComponentRegistry().markInitialized(ThirdPartyComponent.LEANPLUM);
        LeanplumInitializer config = getLeanplumConfig();
        if (!config.started) {
            UserIdStore store = config.userIdStore;
            // A negative interval never starts; an interval of 0 starts on every call until
            // started, since the check below then always passes.
            long minIntervalHours = store.getMinIntervalHours();
            boolean shouldStart;
            if (minIntervalHours >= 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastLaunchTime = store.prefs.get().getLong("last_launch_time_ms", 0L);
                // Start when the clock went back or the minimum interval has passed
                shouldStart = currentTimeMillis < lastLaunchTime
                        || currentTimeMillis >= TimeUnit.HOURS.toMillis(minIntervalHours) + lastLaunchTime;
            } else {
                shouldStart = false;
            }
            if (shouldStart) {
                String deviceId = config.userIdStore.getUserId();
                // Marked before the SDK calls, so even if one of them throws, later calls do not
                // start again.
                config.started = true;
                LeanplumActivityHelper.enableLifecycleCallbacks(app);
                Leanplum.disableLocationCollection();
                // The same id from the user id store is passed as device id here and as user id to
                // start.
                Leanplum.setDeviceId(deviceId);
                // The debug flag picks the development-mode key pair over the production one.
                if (config.debug) {
                    Leanplum.setAppIdForDevelopmentMode(config.appId, config.accessKey);
                } else {
                    Leanplum.setAppIdForProductionMode(config.appId, config.accessKey);
                }
                Leanplum.start(app, deviceId, config.pendingAttributes);
                OperaAlert.register(app);
                OperaConfirm.register(app);
                OpenUrlAction2.register(app);
                new HomeCountryAttributeSync(app);
            }
        }
    }

    public static boolean isEditTextFocused(Window window) {
        View currentFocus = window.getCurrentFocus();
        // Only a focused view with the URL field's id counts; no focus or any other view gives
        // false.
        EditText editText = currentFocus != null && currentFocus.getId() == R.id.url_field ? (EditText) currentFocus : null;
        return editText != null;
    }

    public static NewsSourceManager getSessionTracker() {
        UiThreads.init();
        // Unlike the other getters this one takes no lock; the profile listener is added only when
        // the tracker is first created.
        if (newsSourceManager == null) {
            newsSourceManager = new NewsSourceManager();
            getProfileManager().addListener(newsSourceManager.profileListener);
        }
        return newsSourceManager;
    }

    public static LeanplumInitializer getLeanplumConfig() {
        synchronized (app) {
            if (leanplumInitializer == null) {
                leanplumInitializer = new LeanplumInitializer(getAppContext(), "YOUR_LEANPLUM_APP_ID", "YOUR_LEANPLUM_PRODUCTION_KEY");
            }
        }
        return leanplumInitializer;
    }
}
