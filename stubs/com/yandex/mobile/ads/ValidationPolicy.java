// Stand-in for the Yandex mobile ads SDK's helpers for header values, the session data and the user agent (the SDK is not
// served by any registry).
package com.yandex.mobile.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class ValidationPolicy {
    private static final String PREFS = "yandex_mobile_ads";
    private static final String SESSION_DATA = "session_data";

    private ValidationPolicy() {
    }

    /** A delay in seconds as milliseconds, or null when it is not a number. */
    public static Long parseDelay(String rawValue) {
        try {
            return Long.parseLong(rawValue.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static int parseInt(String rawValue) {
        try {
            return Integer.parseInt(rawValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveSessionData(Context context, String sessionData) {
        if (sessionData == null) {
            return;
        }
        prefs(context).edit().putString(SESSION_DATA, sessionData).apply();
    }

    public static String getSessionData(Context context) {
        return prefs(context).getString(SESSION_DATA, null);
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE);
    }

    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the manifest should be checked for the SDK's activities; the stand-in never asks for it. */
    public static boolean shouldValidate(Context context) {
        return false;
    }
}
