/*
 * Supplies the clip config, parsed from the "clip_config" JSON string in the social-settings
 * preferences and cached in a static field after the first read. getInstance separately hands out
 * one lazily created instance. Once clipConfig is set, this class never reassigns it, so later
 * writes to the stored string reach only direct loadClipConfig calls.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.ad.util.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsManager {
    private static AppSettingsManager instance = null;

    private AppSettingsManager() {
    }

    public static AppSettingsManager getInstance() {
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    private static ClipConfig clipConfig;

    /** Reads the stored clip config once; later calls keep the config read first. */
    public static void ensureLoaded() {
        if (clipConfig == null) {
            clipConfig = loadClipConfig();
        }
    }

    /** The clip config as ensureLoaded read it. */
    public static ClipConfig getConfig() {
        ensureLoaded();
        return clipConfig;
    }

    public static ClipConfig loadClipConfig() {
        try {
            SharedPreferences prefs =
                    AppContext.getPreferences(PrefName.SOCIAL_SETTINGS);
            // A null or empty stored string skips parsing and falls through to
            // ClipConfig.createDefault().
            String stored = prefs.getString("clip_config", null);
            if (!TextUtils.isEmpty(stored)) {
                return ClipConfig.PARSER.parse(new JSONObject(stored));
            }
        } catch (JSONException e) {
            // Malformed JSON is reported and then also yields the default config, so the caller
            // never sees the exception.
            ErrorReporter.report(e);
        }
        return ClipConfig.createDefault();
    }
}
