/*
 * Starts the AppsFlyer SDK at most once per process and keeps the install attribution it reports.
 * initialize must come first: it stores the Application and preferences, fixes the first-launch
 * time and registers an observer that calls startTracking on every settings change. startTracking
 * uses a settings bit, the persisted start count and the update state to decide whether to
 * configure and start the SDK. Attribution reaches the shared AttributionStore through
 * tryLoadConversionData or a ConversionListener, and disable clears the enabled flag once
 * attribution is known or pushed content has succeeded.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AppsFlyerTracker {
    static final AttributionStore data = new AttributionStore();
    static SharedPreferences prefs;
    static Application application;
    static boolean started = false;
    static boolean enabled = true;
    /**
     * Millisecond time of the first launch, persisted once; it is 0 when preferences already held
     * a start count but no timestamp.
     */
    static long firstLaunchTime = 0L;
    static boolean initialized;
    /**
     * Retries startTracking on each settings change; the started flag keeps the SDK from being
     * started twice.
     */
    static final SettingsObserver trackingListener = new SettingsObserver() {
        @Override
        public final void onSettingsChanged(final boolean b) {
            startTracking();
        }
    };

    static void initialize(final Application application) {
        if (AppsFlyerTracker.initialized) {
            return;
        }
        AppsFlyerTracker.initialized = true;
        AppsFlyerTracker.started = false;
        AppsFlyerTracker.application = application;
        AppsFlyerTracker.prefs = AppContext.getPreferences(PrefName.APPSFLYER);
        // A start_count with no timestamp means starts were counted before any timestamp was
        // saved, so 0 is stored and the three-day check in startTracking always counts as elapsed.
        // A fresh install stores the current time.
        if (AppsFlyerTracker.prefs.contains("first_launch_timestamp")) {
            AppsFlyerTracker.firstLaunchTime = AppsFlyerTracker.prefs.getLong("first_launch_timestamp", 0L);
        }
        else {
            AppsFlyerTracker.firstLaunchTime = (AppsFlyerTracker.prefs.contains("start_count") ? 0L : System.currentTimeMillis());
            AppsFlyerTracker.prefs.edit().putLong("first_launch_timestamp", AppsFlyerTracker.firstLaunchTime).apply();
        }
        // Registered last because startTracking reads prefs and application, and both are set
        // above.
        ThirdPartyToolsConfig.getInstance().addObserver(AppsFlyerTracker.trackingListener);
    }

    public static void updateUninstallToken(final Context context, final String s) {
        if (AppsFlyerTracker.initialized) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(context, s);
        }
    }

    public static boolean isEnabled() {
        return AppsFlyerTracker.enabled;
    }

    public static String getCampaign() {
        return AppsFlyerTracker.data.getAttribute("campaign");
    }

    public static String getMediaSource() {
        return AppsFlyerTracker.data.getAttribute("media_source");
    }

    public static String getAfStatus() {
        return AppsFlyerTracker.data.getAttribute("af_status");
    }

    public static String getSiteId() {
        return AppsFlyerTracker.data.getAttribute("af_siteid");
    }

    public static String getAppsFlyerUid() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.getContext());
    }

    static void disable() {
        AppsFlyerTracker.enabled = false;
    }

    /**
     * Returns whether the SDK is started. A start needs a first settings value, no earlier start,
     * and either an open tracking window or an app update; every other case falls through to the
     * push-content check.
     */
    static boolean startTracking() {
        if (((ThirdPartyToolsSettings) ThirdPartyToolsConfig.getInstance().getValue()).hasFirstValue) {
            if (!AppsFlyerTracker.started) {
                // Bit 0 of the first value selects limited mode: a value of 3 sets it and a value
                // of 2 does not.
                final int primaryValue = ((ThirdPartyToolsSettings) ThirdPartyToolsConfig.getInstance().getValue()).firstValue;
                final boolean limitedTracking = (primaryValue & 0x1) != 0x0;
                // In limited mode, tracking ends once the app has started four times and three days have passed since the first launch
                final boolean withinTrackingWindow = !(limitedTracking && getStartCount() >= 4 && TimeUnit.DAYS.toMillis(3L) < System.currentTimeMillis() - AppsFlyerTracker.firstLaunchTime);
                final boolean isUpdate = AppInitializer.getSettingsManager().isAppUpdated() || AppInitializer.getSettingsManager().getInt("version_code") > AppInitializer.getSettingsManager().previousVersionCode;
                // Example: in limited mode, 4 recorded starts and a first launch five days ago
                // close the window, so only an update can start tracking; with 3 recorded starts
                // the window stays open.
                if (withinTrackingWindow || isUpdate) {
                    final Context applicationContext = AppsFlyerTracker.application.getApplicationContext();
                    final LeanplumInitializer instance = AppInitializer.getLeanplumConfig();
                    if (instance.userIdStore.getUserId() != null) {
                        AppsFlyerLib.getInstance().setCustomerUserId(instance.userIdStore.getUserId());
                    }
                    AppsFlyerLib.getInstance().setCurrencyCode("USD");
                    AppsFlyerProperties.getInstance().set("useHttpFallback", false);
                    AppsFlyerLib.getInstance().setCollectIMEI(false);
                    AppsFlyerLib.getInstance().setCollectAndroidID(false);
                    AppsFlyerProperties.getInstance().set("collectMAC", false);
                    AppsFlyerProperties.getInstance().set("disableLogs", true);
                    final PushManager pushManager = AppContext.getPushManager();
                    AppsFlyerLib.getInstance().enableUninstallTracking(pushManager.getSenderId(PushChannel.APPSFLYER));
                    pushManager.refresh(PushChannel.APPSFLYER);
                    // If attribution is already in hand, the tracker is disabled and no listener
                    // is registered; otherwise a ConversionListener fills the shared store when
                    // the SDK reports attribution.
                    if (tryLoadConversionData()) {
                        disable();
                    }
                    else {
                        AppsFlyerLib.getInstance().registerConversionListener(applicationContext, new ConversionListener(AppsFlyerTracker.data));
                    }
                    // On first launch only, a channel id that contains a preinstall marker reports
                    // it with the stored campaign, which is null before attribution arrives; the
                    // online marker is checked first.
                    if (AppInitializer.getSettingsManager().isFirstLaunch()) {
                        final String channel = BrandingInfo.getChannelId();
                        if (!TextUtils.isEmpty(channel) && channel.contains("oem_mini_online")) {
                            AppsFlyerLib.getInstance().setPreinstallAttribution("oem_mini_online", AppsFlyerTracker.data.getAttribute("campaign"), "");
                        }
                        else if (!TextUtils.isEmpty(channel) && channel.contains("oem_mini_offline")) {
                            AppsFlyerLib.getInstance().setPreinstallAttribution("oem_mini_offline", AppsFlyerTracker.data.getAttribute("campaign"), "");
                        }
                    }
                    AppsFlyerLib.getInstance().startTracking(AppsFlyerTracker.application, "YOUR_APPSFLYER_DEV_KEY");
                    AppsFlyerTracker.started = true;
                    // The count rises only on an actual start and is persisted at once, so
                    // getStartCount sees it next time.
                    final int n = getStartCount() + 1;
                    AppsFlyerTracker.prefs.edit().putInt("start_count", n).apply();
                    // Fires on the start that makes the count exactly 4, and only inside the
                    // window; a start caused only by an update skips it.
                    if (withinTrackingWindow && n == 4) {
                        AppsFlyerLib.getInstance().trackEvent(AppsFlyerTracker.application.getApplicationContext(), "User", null);
                    }
                    if (isUpdate) {
                        final HashMap<String, Object> hashMap = new HashMap<String, Object>(1);
                        hashMap.put("af_content_id", "43.1.2254.139890");
                        AppsFlyerLib.getInstance().trackEvent(AppsFlyerTracker.application.getApplicationContext(), "af_update", hashMap);
                    }
                    return AppsFlyerTracker.started;
                }
            }
        }
        // Also reached when the SDK is already started. A positive push_content_succeeded count
        // loads attribution if it can and disables the tracker either way.
        if (AppInitializer.getSettingsManager().getInt("push_content_succeeded") > 0) {
            tryLoadConversionData();
            disable();
        }
        return AppsFlyerTracker.started;
    }

    /**
     * True when the store already has attributes, or when getConversionData, called by reflection
     * on the SDK, returns a non-null map, which is merged into the store; a null map or any
     * Throwable gives false.
     */
    static boolean tryLoadConversionData() {
        if (!AppsFlyerTracker.data.attributes.keySet().isEmpty()) {
            return true;
        }
        try {
            final Map map = (Map) Reflect.invoke(true, AppsFlyerLib.getInstance(), "getConversionData", new Class[]{Context.class}, AppsFlyerTracker.application.getApplicationContext());
            if (map != null) {
                AppsFlyerTracker.data.putAttributes(map);
                return true;
            }
        }
        catch (Throwable t) {}
        return false;
    }

    static int getStartCount() {
        return AppsFlyerTracker.prefs.getInt("start_count", 0);
    }
}
