// Stand-in for the Yandex Metrica analytics SDK's entry point (the SDK is not served by any registry). Analytics are not rebuilt:
// the settings are kept and nothing is reported.
package com.yandex.metrica;

import android.content.Context;

public final class YandexMetrica {
    private static String apiKey;
    private static boolean collectInstalledApps = true;
    private static boolean trackLocation = true;
    private static boolean reportCrashes = true;
    private static boolean reportNativeCrashes = true;

    private YandexMetrica() {
    }

    public static void activate(Context context, String key) {
        apiKey = key;
    }

    public static boolean isActivated() {
        return apiKey != null;
    }

    public static void setCollectInstalledApps(boolean enabled) { collectInstalledApps = enabled; }
    public static void setTrackLocationEnabled(boolean enabled) { trackLocation = enabled; }
    public static void setReportCrashesEnabled(boolean enabled) { reportCrashes = enabled; }
    public static void setReportNativeCrashesEnabled(boolean enabled) { reportNativeCrashes = enabled; }

    public static String getLibraryVersion() {
        return "0";
    }
}
