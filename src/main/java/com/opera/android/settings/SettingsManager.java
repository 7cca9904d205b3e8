/*
 * Keeps the app's settings in one SharedPreferences file and answers reads with per-key fallbacks
 * from a Bundle of defaults. The constructor fills those defaults, captures the stored version
 * code, runs cumulative schema migrations up to version 7, derives a previous version name and an
 * installation ID, and applies all of these writes in one editor commit. Choice settings are
 * stored as the option constant minus one and read back through that type's values() array.
 * Setters write through beginEdit() and post a SettingChangedEvent on the EventBus, mostly only
 * when the effective value changed.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.opera.android.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import unnamed.AppContext;
import unnamed.AppLayout;
import unnamed.CompressionConfig;
import unnamed.CompressionMode2;
import unnamed.CompressionSetting;
import unnamed.ConfigMerger;
import unnamed.CookiePolicy;
import unnamed.DeviceInfo;
import unnamed.DownloadsDisposition;
import unnamed.EnabledState;
import unnamed.EventBus;
import unnamed.FeedsSetting;
import unnamed.FileUtils2;
import unnamed.FullscreenMode;
import unnamed.ImageModeQuality;
import unnamed.ObmlTextSize;
import unnamed.PrefName;
import unnamed.PrefetchPolicy;
import unnamed.ReaderMode;
import unnamed.ResourceUri;
import unnamed.ScreenUtil;
import unnamed.Sport;
import unnamed.StartPageTabs;
import unnamed.SettingChangedEvent;
import unnamed.StringPair2;
import unnamed.StringUtils;
import unnamed.TabDisposition;
import unnamed.TaskScheduler;
import unnamed.ThemeColor;
import unnamed.TurboImageQuality;
import unnamed.TextWrapMode;
import unnamed.UiThreads;
import unnamed.UpdateMode;
import unnamed.UsageStatistics;
import unnamed.UserAgent;

public class SettingsManager {
    /**
     * Keys of string set preferences that may still be stored in the old serialized form.
     */
    private static final String[] stringSetKeys = new String[] {
        "discover_removed_category_list",
        "geolocation_allow_list",
        "geolocation_deny_list",
        "user_media_allow_list",
        "user_media_deny_list",
        "data_savings_history",
    };

    /**
     * Set of preferences which map to notifications.
     */
    public static final Set<String> notificationKeys = new HashSet<String>(2);

    static {
        // Filled once when the class loads; these two keys are the ones that map to notifications.
        notificationKeys.add("opera_notifications");
        notificationKeys.add("news_notifications");
    }

    // Persistent storage for preference settings.
    public final SharedPreferences preferences;
    /**
     * Fallbacks for the typed getters: when the preferences hold no value, the key's entry here is
     * used, and a key missing from both reads as 0, 0.0 or "".
     */
    private final Bundle defaults;

    /**
     * Contains the version name of the previously running version of Opera Mini.
     */
    public String versionName;

    /**
     * The stored version code as read when this manager was created; 0 on first launch.
     */
    public int previousVersionCode;

    /**
     * When set, compression is reported as turned off regardless of the stored setting.
     */
    public boolean compressionOverride;

    /**
     * Order matters here: the defaults are filled before previousVersionCode is read, and the
     * "pending_initial_savings_reset" default is put only after that read because it depends on
     * it.
     */
    public SettingsManager() {
        // Set by any step that writes to the shared editor, so apply() runs once at the end and
        // only when something was written.
        boolean needsApply = false;
        preferences = AppContext.getPreferences(PrefName.SETTINGS);
        defaults = new Bundle();

        // Set default values for all settings.
        defaults.putInt("eula_privacy_accepted", 0);
        defaults.putInt("install_fragment_shown", 0);
        defaults.putInt("version_code", 0);
        defaults.putString("version_name", "");
        // Large tablets default to the tablet layout and other devices to the phone layout, stored
        // as the constant minus one like every choice setting.
        defaults.putInt("app_layout", (ScreenUtil.isLargeTablet()
                ? AppLayout.TABLET : AppLayout.PHONE) - 1);
        defaults.putInt("app_theme", ThemeColor.RED.ordinal());
        defaults.putInt("compression", CompressionSetting.AUTO - 1);
        defaults.putInt("compression_enabled", 1);
        defaults.putInt("accept_cookies", CookiePolicy.DEFAULT - 1);
        defaults.putInt("geolocation", 1);
        defaults.putInt("javascript", 1);
        defaults.putInt("image_mode", ImageModeQuality.HIGH.ordinal());
        defaults.putInt("image_mode_turbo", TurboImageQuality.HIGH.ordinal());
        defaults.putInt("user_agent", UserAgent.DEFAULT - 1);
        defaults.putInt("block_popups", 1);
        defaults.putInt("tab_disposition", TabDisposition.DEFAULT - 1);
        defaults.putString("install_referrer", "");
        defaults.putString("dist_install_referrer", "");
        defaults.putInt("text_wrap", 1);
        // String set settings default to a null array, which getStringSet turns into an empty set
        // or null depending on its flag.
        defaults.putStringArray("geolocation_allow_list", null);
        defaults.putStringArray("geolocation_deny_list", null);
        defaults.putStringArray("user_media_allow_list", null);
        defaults.putStringArray("user_media_deny_list", null);
        defaults.putStringArray("discover_removed_category_list", null);
        defaults.putInt("file_browser_sort", 0);
        defaults.putInt("night_mode", 0);
        defaults.putInt("night_mode_sunset", 0);
        defaults.putFloat("night_mode_brightness", .4f);
        defaults.putInt("night_mode_ask_on_resume", 0);
        defaults.putString("installation_id", "");
        defaults.putInt("push_content_succeeded", 0);
        defaults.putLong("push_content_update_time", 0);
        defaults.putInt("downloads_disposition", DownloadsDisposition.DEFAULT - 1);
        defaults.putInt("downloads_confirm_all", 1);
        // The downloads path default is computed once, from the downloads directory at
        // construction time.
        defaults.putString("downloads_location", getDefaultDownloadsPath());
        defaults.putInt("downloads_concurrent_count", 1);
        defaults.putInt("downloads_notify_paused", 1);
        defaults.putInt("obml_text_size", ObmlTextSize.DEFAULT - 1);
        defaults.putInt("obml_single_column_view", 0);
        defaults.putInt("obml_protocol", 1);
        defaults.putString("ignored_unknown_protocol_errors", ":");
        // Small screens default to the compact fullscreen mode; all others default to the regular
        // one.
        defaults.putInt("fullscreen",
                ScreenUtil.isSmallScreen()
                        ? FullscreenMode.COMPACT_DEVICE_DEFAULT - 1 : FullscreenMode.REGULAR_DEVICE_DEFAULT - 1);
        // Screens for which isSw58dp() is true default to start page tabs without news.
        defaults.putInt("start_page_tabs", ScreenUtil.isSw58dp()
                ? StartPageTabs.NO_NEWS - 1 : StartPageTabs.NEWS - 1);
        defaults.putInt("start_page_entertainment_channels", 1);
        defaults.putInt("speed_dial", 1);
        defaults.putInt("start_page_sport", Sport.CRICKET.ordinal());
        defaults.putStringArray("data_savings_history_turbo", null);
        defaults.putStringArray("data_savings_history", null);
        defaults.putInt("ga_usage_statistics", UsageStatistics.DEFAULT - 1);
        defaults.putInt("feeds", FeedsSetting.DEFAULT - 1);
        defaults.putInt("beta_startup_dialog_shown", 0);
        defaults.putInt("opera_notifications", 1);
        defaults.putInt("default_news_notifications", 1);
        defaults.putInt("save_passwords", 1);
        defaults.putInt("turbo_on_wifi", 1);
        defaults.putInt("https_compression", 1);
        defaults.putInt("default_ad_blocking", 0);
        defaults.putInt("reader_mode", ReaderMode.DEFAULT - 1);
        defaults.putInt("default_se_override", SettingsManager$OverriddenDefaultSearchEngine.NONE.ordinal());
        // A null default makes getString return "" for this key.
        defaults.putString("recommendations_language_region", null);
        // Read after the version_code default is in place, so a missing value gives 0, which
        // isFirstLaunch treats as a first launch.
        previousVersionCode = getInt("version_code");
        // Placed after the read because it depends on it: 1 on first launch, 0 otherwise.
        defaults.putInt("pending_initial_savings_reset", previousVersionCode == 0 ? 1 : 0);
        defaults.putInt("allow_opera_news_poking", 0);
        defaults.putInt("cm_rollback_performed", 0);

        // Migrate old settings
        SharedPreferences.Editor editor = preferences.edit();
        // Read straight from the preferences with 0 when absent, so an install without the key
        // runs every migration step.
        int settingsVersion = preferences.getInt("settings_version_key", 0);
        if (settingsVersion != 7) {
            // Migration writes go into the same editor and only take effect at the apply() near
            // the end of the constructor.
            migrateSettings(editor, settingsVersion);
            needsApply = true;
        }

        versionName = getString("version_name");
        if (TextUtils.isEmpty(versionName)) {
            // With no stored version name, the installed package named here is asked for its
            // version name first.
            PackageInfo info = DeviceInfo.getPackageInfo2(AppContext.getContext(), "com.opera.mini.android");
            if (info != null) {
                versionName = info.versionName;
            } else if (previousVersionCode != 0) {
                // Derive a major version name from the stored version code.
                versionName = String.valueOf(previousVersionCode);
                // E.g. a stored code of 90123 gives "9" and 1000 gives "10". The 8 and 9 checks
                // come first, and a code such as 123, which starts with 1 but not 10, keeps all
                // its digits.
                if (versionName.startsWith("8")) {
                    versionName = "8";
                } else if (versionName.startsWith("9")) {
                    versionName = "9";
                } else if (versionName.startsWith("10")) {
                    versionName = "10";
                }
            }
        }

        // Set a random installation ID if none exists
        if (TextUtils.isEmpty(getString("installation_id"))) {
            // The emptiness check reads the stored preferences, so the new ID becomes visible to
            // getString only after apply().
            editor.putString("installation_id", generateInstallationId());
            needsApply = true;
        }

        // Record the first app version on first launch
        if (isFirstLaunch()) {
            // Depends on previousVersionCode, so this runs only when no version code was stored.
            editor.putString("settings_first_app_version", "43.1.2254.139890");
            needsApply = true;
        }

        if (needsApply) {
            // SharedPreferences.apply() updates the in-memory values at once and writes to disk
            // asynchronously.
            editor.apply();
        }

        // Trigger the task on the UI thread, posting it there if needed.
        if (UiThreads.isMainThread()) {
            // TaskScheduler.trigger always runs on the main thread: it is called directly when
            // already there, and posted there otherwise.
            TaskScheduler.trigger(8388608);
        } else {
            UiThreads.post(new Runnable() {
                public final void run() {
                    TaskScheduler.trigger(8388608);
                }
            });
        }
    }

    /**
     * Returns a set of strings stored in a preference entry as a Base64 encoded serialized object,
     * or null if the entry is empty or cannot be read.
     */
    private static Set<String> deserializeSet(SharedPreferences preferences, String key) {
        // An IOException or ClassNotFoundException is logged and leaves the result null, the same
        // result as an empty entry.
        Set<String> previous = null;
        try {
            String serialized = preferences.getString(key, "");
            if (serialized.length() > 0) {
                Set<String> set = null;
                if (serialized.length() != 0) {
                    // The stored string is Base64 text of a Java-serialized Set, decoded with
                    // Base64.DEFAULT and read back through an ObjectInputStream.
                    byte[] decoded = Base64.decode(serialized.getBytes(), Base64.DEFAULT);
                    ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(decoded));
                    set = (Set<String>) is.readObject();
                    is.close();
                }
                previous = set;
            } else {
                previous = null;
            }
        } catch (IOException e) {
            Log.e("SettingsManager", e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e("SettingsManager", e.getMessage());
        }
        return previous;
    }

    /**
     * Migrates old settings to the current schema
     */
    private void migrateSettings(SharedPreferences.Editor editor, int version) {
        // Set current settings version number
        editor.putInt("settings_version_key", 7);

        // Remove the normal text size override for small screens
        if (version < 4) {
            // The version < N blocks are cumulative, so a version 0 install runs all of them in
            // order. Their checks read the stored preferences, not the pending editor. This step
            // removes a stored NORMAL text size when the lower dpi is at most 200, so that the
            // default applies.
            if (isSmallScreen()
                        && hasSetting("obml_text_size")
                        && getObmlTextSize() == ObmlTextSize.NORMAL) {
                editor.remove("obml_text_size");
            }
        }

        // Migrate string set settings
        if (version < 5) {
            for (String key : stringSetKeys) {
                // Each key is rewritten from the old serialized form through
                // ConfigMerger.putStringSet; an empty or unreadable entry is passed on as null.
                ConfigMerger.putStringSet(editor, key, deserializeSet(preferences, key));
            }
        }

        if (version < 6) {
            // If Opera notifications were disabled then disable news notifications.
            if (hasSetting("opera_notifications")) {
                // Only an explicitly stored 0 for opera_notifications turns news notifications
                // off; when that key is missing, nothing changes.
                if (preferences.getInt("opera_notifications", 0) == 0) {
                    editor.putInt("news_notifications", 0);
                }
            }
        }

        // Merge old settings into single settings
        if (version < 7) {
            if (hasSetting("reader_mode_by_default")) {
                int old = preferences.getInt("reader_mode_by_default", 0);
                // An old value of 1 maps to on-by-default and any other value to off-by-default,
                // each stored as the constant minus one.
                int setting = old == 1
                        ? ReaderMode.ON_BY_DEFAULT - 1 : ReaderMode.OFF_BY_DEFAULT - 1;

                editor.putInt("reader_mode", setting)
                      .remove("reader_mode_by_default");
            }
            // Ad blocking ends up on when either the obml or the turbo value is non-zero; e.g. 0
            // and 1 give 1. A missing obml value counts as 0, and the turbo key is removed.
            if (hasSetting("turbo_ad_blocking")) {
                // Enable ad blocking if it was enabled in either mode
                boolean value = preferences.getInt("obml_ad_blocking", 0) +
                        preferences.getInt("turbo_ad_blocking", 0) != 0;

                editor.putInt("obml_ad_blocking", value ? 1 : 0)
                      .remove("turbo_ad_blocking");
            }
            // Replace the legacy layout choice with the phone layout
            if (getAppLayout() == AppLayout.LEGACY) {
                // getAppLayout reads the stored value, or the device default when none is stored.
                editor.putInt("app_layout",
                        AppLayout.PHONE - 1);
            }
        }
    }


    protected static boolean isSmallScreen() {
        // Small means the lower of the x and y dpi is 200 or less; e.g. 160 by 240 counts as
        // small.
        return Math.min(ScreenUtil.getXdpi(), ScreenUtil.getYdpi()) <= 200.0f;
    }

    public static String generateInstallationId() {
        Random random = new Random();
        int id = random.nextInt();
        // Only the low 24 bits of the random int are used, printed as three space-separated
        // two-digit hex bytes; e.g. 0x12345678 gives "34 56 78".
        return String.format(Locale.US, "%02x %02x %02x",
                (id >> 16) & 0xff,
                (id >> 8) & 0xff,
                (id) & 0xff);
    }

    public final SharedPreferences.Editor beginEdit() {
        // Every setter in this class writes through here, so UiThreads.init() runs before each of
        // their edits.
        UiThreads.init();
        return preferences.edit();
    }

    public final boolean hasSetting(String key) {
        // True only for keys stored in the preferences; a value that exists only as a default does
        // not count.
        return preferences.contains(key);
    }

    /**
     * Whether the URL that the app was opened with goes into the tabs restored from an older
     * version's saved tabs; on unless "restore_current_url" is set to 0.
     */
    public final boolean shouldRestoreCurrentUrl() {
        // Reads the preferences directly with its own fallback of 1, since this key has no entry
        // in the defaults.
        return preferences.getInt("restore_current_url", 1) != 0;
    }

    public final boolean isFeedsEnabled() {
        // On only when the stored or default index equals ENABLED minus one.
        return getInt("feeds") == (FeedsSetting.ENABLED - 1);
    }

    public final boolean isEnabled(String key) {
        // Any non-zero int counts as on, whether stored or taken from the defaults.
        return getInt(key) != 0;
    }

    public final boolean getBoolean(String key) {
        return isEnabled(key);
    }

    public int[] getOptionIds(String key) {
        return null;
    }

    /**
     * Returns the string resource ids of the options of a setting; -1 marks an option without label.
     */
    protected int[] getOptionResIds(String key) {
        // Positions follow the stored option index, so each label lines up with the value getInt
        // returns; keys not listed get an empty array.
        switch (key) {
            case "image_mode":
                return new int[] {R.string.settings_option_images_off, R.string.settings_option_images_low, R.string.settings_option_images_medium, R.string.settings_option_images_high};
            case "image_mode_turbo":
                return new int[] {R.string.settings_option_images_low, R.string.settings_option_images_medium, R.string.settings_option_images_high};
            case "tab_disposition":
                return new int[] {R.string.settings_option_tab_foreground, R.string.settings_option_tab_background};
            case "app_layout":
                // Index 0 has no label, and getOptionLabels leaves that entry null.
                return new int[] {-1, R.string.settings_option_layout_phone, R.string.settings_option_layout_tablet};
            case "fullscreen":
                return new int[] {R.string.settings_option_fullscreen_off, R.string.settings_option_fullscreen_on, R.string.settings_option_fullscreen_scroll};
            case "reader_mode":
                return new int[] {R.string.settings_option_reader_offered, R.string.settings_option_reader_on, R.string.settings_option_reader_off};
        }

        return new int[0];
    }

    /**
     * Returns the labels of the options of a setting; options without label are null.
     */
    public final String[] getOptionLabels(Context context, String key) {
        String[] labels;
        // Fixed labels 1 to 5, then "no limit", match getDownloadsConcurrentCount, which maps
        // index i to i + 1 and index 5 to Integer.MAX_VALUE.
        if (key.equals("downloads_concurrent_count")) {
            labels = new String[] {
                    StringUtils.toDecimalString(1),
                    StringUtils.toDecimalString(2),
                    StringUtils.toDecimalString(3),
                    StringUtils.toDecimalString(4),
                    StringUtils.toDecimalString(5),
                    context.getString(R.string.settings_option_no_limit)
            };
        } else {
            int[] ids = getOptionResIds(key);
            labels = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // Entries of -1 stay null in the result.
                if (ids[i] != -1) {
                    labels[i] = context.getString(ids[i]);
                }
            }
        }
        return labels;
    }

    public static int[] getIconResIds(String key) {
        switch (key) {
            case "app_layout":
                // Same index layout as the app_layout labels: index 0 has no icon.
                return new int[] {
                        -1,
                        R.drawable.ic_list_choice_phone,
                        R.drawable.ic_list_choice_tablet
                };
        }

        return new int[0];
    }

    public final int getObmlTextSize() {
        // The stored or default index is turned back into the size constant through values().
        return ObmlTextSize.values()[getInt("obml_text_size")];
    }

    public final int getInt(String key) {
        // Bundle.getInt gives 0 for keys without a default, so unknown keys read as 0.
        int defaultValue = defaults.getInt(key, 0);
        return preferences.getInt(key, defaultValue);
    }

    public final int getUserAgent() {
        int[] options = UserAgent.values();
        int userAgent = getInt("user_agent");
        // A default user agent on a wide (sw58dp) screen is reported as the wide-screen agent
        // without changing what is stored; an explicit choice is returned unchanged.
        if (userAgent == UserAgent.DEFAULT - 1 && ScreenUtil.isSw58dp()) {
            userAgent = UserAgent.WIDE_SCREEN - 1;
        }
        return options[userAgent];
    }

    public static String getDefaultDownloadsPath() {
        return FileUtils2.getDownloadsDirectory().getAbsolutePath();
    }

    public final long getLong(String key) {
        long defaultValue = defaults.getLong(key, 0);
        return preferences.getLong(key, defaultValue);
    }

    public final float getFloat(String key) {
        float defaultValue = defaults.getFloat(key, 0);
        return preferences.getFloat(key, defaultValue);
    }

    public final int getStartPageTabs() {
        return StartPageTabs.values()[getInt("start_page_tabs")];
    }

    /** How app updates are offered; SETTINGS_DEFAULT while "app_update_mode" was never stored. */
    public final UpdateMode getUpdateMode() {
        // This key is not in the defaults, so the fallback ordinal is given here.
        return UpdateMode.values()[preferences.getInt("app_update_mode", UpdateMode.SETTINGS_DEFAULT.ordinal())];
    }

    /** Whether "prefetch_override" forces link prefetching whatever the policy says. */
    public final boolean isPrefetchOverridden() {
        return preferences.getInt("prefetch_override", 0) != 0;
    }

    /** Whether pages may be loaded ahead: the prefetch override is on or the policy is not NEVER. */
    public final boolean isPreloadEnabled() {
        return isPrefetchOverridden() || getPrefetchPolicy() != PrefetchPolicy.NEVER;
    }

    /** When links are fetched ahead; UNMETERED_WIFI while "prefetch_policy" was never stored. */
    public final PrefetchPolicy getPrefetchPolicy() {
        return PrefetchPolicy.values()[preferences.getInt("prefetch_policy", PrefetchPolicy.UNMETERED_WIFI.ordinal())];
    }

    /** How page text is wrapped: the "text_wrap" setting (0 never, 1 always, 2 small text only). */
    public final TextWrapMode getTextWrapMode() {
        return TextWrapMode.values()[getInt("text_wrap")];
    }

    /**
     * @return Empty string for not set string preference value by key
     */
    public final String getString(String key) {
        // Bundle.getString returns null both for keys without a default and for defaults put as
        // null, such as recommendations_language_region; both cases become "".
        String defaultValue = defaults.getString(key);
        if (defaultValue == null) defaultValue = "";
        return preferences.getString(key, defaultValue);
    }

    /** Whether the start page shows the speed dial; when off, the URL field offers favorites. */
    public final boolean isSpeedDialEnabled() {
        return isEnabled("speed_dial");
    }

    public final boolean isEntertainmentChannelsEnabled() {
        // Requires exactly 1, unlike isEnabled, which accepts any non-zero value.
        return getInt("start_page_entertainment_channels") == 1;
    }

    public final int getTabDisposition() {
        return TabDisposition.values()[getInt("tab_disposition")];
    }

    public static int[] getLabelResIds(String key) {
        switch (key) {
            case "app_layout":
                return new int[] {
                    -1,
                    R.string.settings_app_layout_option_phone,
                    R.string.settings_app_layout_option_tablet
                };
        }

        return new int[0];
    }

    public final void remove2(String key) {
        SharedPreferences.Editor editor = beginEdit();
        // Removing the key makes reads fall back to the default again; unlike the setters, no
        // SettingChangedEvent is posted.
        editor.remove(key);
        editor.apply();
    }

    public final boolean isSavePasswords() {
        return getInt("save_passwords") != 0;
    }

    public final boolean isAdBlockingEnabled() {
        // A stored 0 or 1 under obml_ad_blocking decides the result; otherwise default_ad_blocking
        // decides, and its default of 0 keeps ad blocking off.
        return getBoolSetting("obml_ad_blocking", "default_ad_blocking");
    }

    public final ResourceUri getDownloadsLocation() {
        return ResourceUri.fromUriString(getString("downloads_location"));
    }

    public final int getReaderMode() {
        return ReaderMode.values()[getInt("reader_mode")];
    }

    public final void setFacebookDeeplink(String deeplink) {
        // Goes through setString, so an event is posted when the stored value changes.
        setString("fb_deeplink", deeplink);
    }

    public final boolean isTabletLayout() {
        return getAppLayout() == AppLayout.TABLET;
    }

    /**
     * Return whether Tablet UI should be used. For this to return true, the device needs to support
     * the Tablet layout, and the users needs to have selected it.
     */
    public final boolean shouldShowTabletUi() {
        return isTabletLayout() && !ScreenUtil.isNotLargeTablet();
    }

    public final int getAppLayout() {
        return AppLayout.values()[getInt("app_layout")];
    }

    public final ThemeColor getAppTheme() {
        return ThemeColor.values()[getInt("app_theme")];
    }

    public final boolean isAppThemeUnset() {
        // Checks the raw preferences, since getAppTheme returns the RED default for an absent key.
        return !preferences.contains("app_theme");
    }

    public final int getFullscreen() {
        return FullscreenMode.values()[getInt("fullscreen")];
    }

    /** Pictures of the tabs' pages are not taken on devices with little memory. */
    public final boolean isScreenshotCaptureDisabled() {
        android.app.ActivityManager manager = (android.app.ActivityManager) unnamed.AppContext.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager counts as not low on memory, so capture stays enabled.
        return manager != null && android.support.v4.app.ActivityManagerCompat.isLowRamDevice(manager);
    }

    /** Whether the status bar shows at the top of the window (it does unless fullscreen is on). */
    public final boolean isStatusBarAtTop() {
        return getFullscreen() != unnamed.FullscreenMode.ON;
    }

    public final boolean isAltLayout() {
        return getAppLayout() == AppLayout.PHONE;
    }

    public final int getCookiePolicy() {
        return CookiePolicy.values()[getInt("accept_cookies")];
    }

    public final int getGaUsageStatistics() {
        return UsageStatistics.values()[getInt("ga_usage_statistics")];
    }

    public final EnabledState getPersonalizedAds() {
        // personalized_ads has no entry in the defaults, so an absent key reads as index 0.
        return EnabledState.values()[getInt("personalized_ads")];
    }

    private boolean getBoolSetting(String settingKey, String defaultKey) {
        // The -1 fallback marks an absent key: only a stored 0 or 1 is final, and any other value
        // falls back to the default key. E.g. with news_notifications unset and
        // default_news_notifications at its default of 1, the result is true.
        switch (preferences.getInt(settingKey, -1)) {
            case 0:
                return false;
            case 1:
                return true;
        }
        return isEnabled(defaultKey);
    }

    public final boolean isNewsNotificationsEnabled() {
        // Also requires the news start page tabs, so with no-news tabs this is false whatever is
        // stored.
        return getBoolSetting("news_notifications", "default_news_notifications") &&
                getStartPageTabs() == StartPageTabs.NEWS;
    }

    public final CompressionMode2 getCompressionMode() {
        // Both the in-memory override and a disabled setting return NO_COMPRESSION before the
        // chosen compression is looked at.
        boolean compressionEnabled = !compressionOverride && isEnabled("compression_enabled");
        if (!compressionEnabled) {
            return CompressionMode2.NO_COMPRESSION;
        }

        int compression = CompressionSetting.values()[getInt("compression")];
        if (compression == CompressionSetting.AUTO) {
            // The config decides only when neither compression key was ever stored: a config that
            // falls back to no compression and has no rules or exceptions makes AUTO act as
            // NO_COMPRESSION.
            if (!hasSetting("compression") && !hasSetting("compression_enabled")) {
                CompressionConfig configuration = AppContext.getConfigManager().source.getConfig();
                if (configuration.fallback.mode == CompressionMode2.NO_COMPRESSION
                        && configuration.rules.isEmpty()
                        && configuration.exceptions.isEmpty()) {
                    return CompressionMode2.NO_COMPRESSION;
                }
            }
            return CompressionMode2.AUTO;
        } else if (compression == CompressionSetting.OBML) {
            return CompressionMode2.OBML;
        } else if (compression == CompressionSetting.TURBO) {
            return CompressionMode2.TURBO;
        }
        return null;
    }

    public final boolean isFirstLaunch() {
        // previousVersionCode is fixed at construction, so this answer does not change for the
        // life of this manager, even if version_code is written later.
        return previousVersionCode == 0;
    }

    public final boolean isAppUpdated() {
        // Compares the stored version code with the installed package's code; always false on
        // first launch.
        return !isFirstLaunch() && getInt("version_code") != DeviceInfo.getOwnVersionCode(AppContext.getContext());
    }

    public final int getDownloadsConcurrentCount() {
        // The stored index runs from 0 to 5 as in getOptionLabels; e.g. the default index 1 gives
        // 2 concurrent downloads.
        int count = getInt("downloads_concurrent_count");
        // The last option means no limit.
        if (count == 5) {
            count = Integer.MAX_VALUE;
        } else {
            count++;
        }
        return count;
    }

    public final void setInt(String key, int value) {
        // The previous value includes the default, so writing a key's default value when nothing
        // is stored still stores it but posts no event.
        int valueBefore = getInt(key);
        SharedPreferences.Editor editor = beginEdit();
        editor.putInt(key, value);
        editor.apply();
        if (value != valueBefore) {
            // Event values are decimal strings; e.g. 3 becomes "3".
            EventBus.post(new SettingChangedEvent(key, Integer.toString(value)));
        }
    }

    public final void setLong(String key, long value) {
        long valueBefore = getLong(key);
        SharedPreferences.Editor editor = beginEdit();
        editor.putLong(key, value);
        editor.apply();
        if (value != valueBefore) {
            EventBus.post(new SettingChangedEvent(key, Long.toString(value)));
        }
    }

    public final void setString(String key, String value) {
        // getString turns an absent value into "", so writing "" to an unset key posts no event;
        // TextUtils.equals also copes with null values.
        String valueBefore = getString(key);
        SharedPreferences.Editor editor = beginEdit();
        editor.putString(key, value);
        editor.apply();
        if (!TextUtils.equals(value, valueBefore)) {
            EventBus.post(new SettingChangedEvent(key, value));
        }
    }

    public final void setBooleanSetting(String settingKey, String defaultKey, boolean value) {
        // Compares with the effective tri-state value, so storing 1 where the default already gave
        // true pins the value but posts no event.
        final boolean previousValue = getBoolSetting(settingKey, defaultKey);
        final SharedPreferences.Editor editor = beginEdit();
        editor.putInt(settingKey, value ? 1 : 0);
        editor.apply();
        if (previousValue != value) {
            EventBus.post(new SettingChangedEvent(settingKey, value ? "1" : "0"));
        }
    }

    public final void setAppTheme(ThemeColor theme) {
        // A null theme removes the stored choice so reads fall back to RED. An event is posted
        // only if the effective theme changes, and it carries the theme's toString() instead of an
        // index.
        if (theme == null) {
            ThemeColor previous = getAppTheme();
            remove2("app_theme");
            if (getAppTheme() != previous) {
                EventBus.post(new SettingChangedEvent("app_theme", getAppTheme().toString()));
            }
        } else {
            setInt("app_theme", theme.ordinal());
        }
    }

    public final void setStartPageTabs(int mode) {
        // Takes the start-page constant and stores it minus one, like the other choice settings.
        setInt("start_page_tabs", mode - 1);
    }

    public final void setAdBlocking(boolean value) {
        setBooleanSetting("obml_ad_blocking", "default_ad_blocking", value);
    }

    public final void setDownloadsLocation(ResourceUri location) {
        setString("downloads_location", location.getUri().toString());
    }

    public final void setBooleanWithAlias(String key, String aliasKey, boolean value) {
        // Compares only with the alias value and writes only the alias key; when it already
        // matches, nothing is written or posted.
        if (isEnabled(aliasKey) != value) {
            SharedPreferences.Editor editor = beginEdit();
            editor.putInt(aliasKey, value ? 1 : 0);
            editor.apply();
            String str = value ? "1" : "0";
            EventBus.post(new SettingChangedEvent(aliasKey, str));

            // An event for key is also posted when key has no stored value of its own.
            if (!preferences.contains(key)) {
                EventBus.post(new SettingChangedEvent(key, str));
            }
        }
    }

    public final void setCompressionMode(CompressionMode2 mode) {
        // Writes nothing. When the given mode differs from the current effective mode, it only
        // posts a compression_mode event carrying the current mode; setCompressionOverride relies
        // on this by passing the mode seen before the flag flipped.
        CompressionMode2 before = getCompressionMode();
        if (mode != before) {
            EventBus.post(new SettingChangedEvent("compression_mode", before.toString()));
        }
    }

    public final void setStringSet(String key, Set<String> value) {
        ConfigMerger.putStringSet(beginEdit(), key, value).apply();
        // The event is posted on every call, even when the set is unchanged, except for the two
        // data savings history keys; its value is the set joined with commas, or null.
        if (!"data_savings_history".equals(key) && !"data_savings_history_turbo".equals(key)) {
            EventBus.post(new SettingChangedEvent(key, value == null ? null : TextUtils.join(",", value)));
        }
    }

    public final void setImageMode(ImageModeQuality imageMode) {
        setInt("image_mode", imageMode.ordinal());
    }

    public final void setCompressionOverride(boolean temporaryOff) {
        // The old mode is captured before the flag changes, so setCompressionMode can compare it
        // with the new effective mode.
        if (temporaryOff != compressionOverride) {
            CompressionMode2 old = getCompressionMode();
            compressionOverride = temporaryOff;
            setCompressionMode(old);
        }
    }

    public final void setBoolean(String key, boolean value) {
        setInt(key, value ? 1 : 0);
    }

    public final void applyCompressionMode(CompressionMode2 mode) {
        // The old mode is read before the override is cleared. Clearing it may already post a
        // compression_mode event, and each setInt or setBoolean below posts its own key event.
        CompressionMode2 old = getCompressionMode();
        setCompressionOverride(false);
        switch (mode) {
            case AUTO:
                setInt("compression", CompressionSetting.AUTO - 1);
                setBoolean("compression_enabled", true);
                break;
            case NO_COMPRESSION:
                // Only the enabled flag changes; the stored compression choice stays as it was.
                setBoolean("compression_enabled", false);
                break;
            case TURBO:
                setInt("compression", CompressionSetting.TURBO - 1);
                setBoolean("compression_enabled", true);
                break;
            case OBML:
                setInt("compression", CompressionSetting.OBML - 1);
                setBoolean("compression_enabled", true);
                break;
        }
        if (mode != old) {
            EventBus.post(new SettingChangedEvent("compression_mode", mode.toString()));
        }
    }

    public final void removeKeys(String key1, String key2) {
        // Both events are posted with an empty value whether or not the keys were stored.
        beginEdit()
                .remove(key1)
                .remove(key2)
                .apply();
        EventBus.post(new SettingChangedEvent(key1, ""));
        EventBus.post(new SettingChangedEvent(key2, ""));
    }

    /**
     * Returns the array of strings corresponding to a string set preference. Unless
     * {@code returnDefaultIfAbsent} is true, if there is neither a value set in the preferences
     * nor a default value declared for the key, an empty set is returned.
     */
    public final Set<String> getStringSet(String key, boolean returnDefaultIfAbsent) {
        Set<String> value = ConfigMerger.getStringSet(preferences, key);
        if (value == null) {
            // No value is preferenced for this entry so try to create set from default value.
            String[] init = defaults.getStringArray(key);
            // Every string set default declared in the constructor is a null array, so for those
            // keys an absent value gives an empty set when returnDefaultIfAbsent is false and null
            // when it is true.
            if (init != null || !returnDefaultIfAbsent) {
                value = new HashSet<String>();
                if (init != null) {
                    for (String s : init) {
                        value.add(s);
                    }
                }
            } else {
                value = null;
            }
        }
        return value;
    }
}
