/*
 * Sends ad tracking events as HTTP requests and owns the EventQueue for each event type and
 * provider. getQueue creates or reuses a queue, the queue calls AdEvent.send, and send reaches
 * sendEvent, which builds the URL and adds the request to the app request queue. getPreferences
 * supplies the preferences file that the queues store into. For installs whose first version is
 * below major 33, it first copies the "ad_dot_" keys over from the older ADS file, once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AdEventTracker {

    /**
     * Set on the first getPreferences call, so the migration check runs at most once per process.
     */
    private static boolean migrated;
    private static final String TAG = AdEventTracker.class.getSimpleName();
    private static final PrefName prefsSource = PrefName.ADS_DOT;
    private static final String BASE_URL = AdNetworkClient.identity("https://events.ads.example");
    static final String IMPRESSION_URL = BASE_URL + "/impression";
    static final String CLICK_URL = BASE_URL + "/click";

    private final Map<String, EventQueue> queues = new HashMap<>();
    private final CookieManager cookieManager;

    AdEventTracker(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    /**
     * When spaceName is empty, as for events from the click constructor, the space name and both
     * eCPM values are left out. The outcome of the request goes to callback.
     */
    static void sendEvent(CookieManager manager, String url, String originalPid, String pid, String accessId,
            String actionUnit, String deliveryId, String spaceName, double ecpmInUsd, double ecpmModifierInUsd,
            String operaId, String country, String language, String product, ValueConsumer callback) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("originalPid", originalPid);
        builder.appendQueryParameter("pid", pid);
        builder.appendQueryParameter("accessID", accessId);
        builder.appendQueryParameter("actionUnit", actionUnit);
        builder.appendQueryParameter("deliveryID", deliveryId);
        builder.appendQueryParameter("opid", operaId);
        builder.appendQueryParameter("country", country);
        builder.appendQueryParameter("language", language);
        builder.appendQueryParameter("product", product);
        if (!spaceName.isEmpty()) {
            builder.appendQueryParameter("spaceName", spaceName);
            builder.appendQueryParameter("ecpmInUsd", Double.toString(ecpmInUsd));
            builder.appendQueryParameter("ecpmModifierInUsd", Double.toString(ecpmModifierInUsd));
        }
        AppContext.getRequestQueue().add(new AdEventRequest(manager, builder.build().toString(), callback));
    }

    static SharedPreferences getPreferences() {
        if (migrated) {
            return AppContext.getSharedPreferences(prefsSource);
        }
        migrated = true;
        int version = VersionUtils.parseMajorVersion(
                AppInitializer.getSettingsManager().getString("settings_first_app_version"));
        if (version >= 33) {
            return AppContext.getSharedPreferences(prefsSource);
        }
        SharedPreferences prefs = AppContext.getSharedPreferences(prefsSource);
        if (prefs.contains("ad_dot_migrated")) {
            return AppContext.getSharedPreferences(prefsSource);
        }
        // The flag is written before copying. If reading the old file fails below, the copy is not
        // tried again on a later launch.
        prefs.edit().putBoolean("ad_dot_migrated", true).apply();
        SharedPreferences oldPrefs = AppContext.getSharedPreferences(PrefName.ADS);
        List<String> prefixed = new ArrayList<>();
        try {
            Set<String> keys = oldPrefs.getAll().keySet();
            for (String key : keys) {
                if (key.startsWith("ad_dot_")) {
                    prefixed.add(key);
                }
            }
        } catch (NullPointerException e) {
            return AppContext.getSharedPreferences(prefsSource);
        }
        // Only keys with the ad_dot_ prefix are copied; getQueue gives queue keys this same
        // prefix.
        if (!prefixed.isEmpty()) {
            ConfigMerger.merge(oldPrefs, prefs,
                    Collections.singletonList(ConfigFilter.prefixFilter(
                            prefixed.toArray(new String[prefixed.size()]))));
        }
        return AppContext.getSharedPreferences(prefsSource);
    }

    final EventQueue getQueue(EventType eventType, AdProvider adProvider,
                              String opera, String uniqueIdHash, String languageCode, String product) {
        // The preferences key leaves out the URL. Queues for two servers with the same type and
        // provider therefore read and write the same stored list.
        String queueName = "ad_dot_" + eventType.name() + "_" + adProvider.name();
        String url = AdNetworkClient.withServer(eventType.url);
        String queueName2 = queueName + url;
        // A queue is cached per event type, provider and server for the life of this tracker.
        EventQueue queue = queues.get(queueName2);
        if (queue == null) {
            // opera, uniqueIdHash, languageCode and product are used only when the queue is first
            // created; a cached queue keeps the values from that first call.
            queue = new EventQueue(cookieManager, queueName, url, opera, uniqueIdHash, languageCode, product);
            queues.put(queueName2, queue);
        }
        return queue;
    }
}
