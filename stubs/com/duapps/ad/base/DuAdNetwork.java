// Stand-in for the DU ad SDK's entry point (the SDK is not served by any registry): keeps its placement
// config and the user's consent to personalized ads.
package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;

public final class DuAdNetwork {
    private static final String PREFS = "du_ad_network";
    private static String config;

    private DuAdNetwork() {
    }

    public static void init(Context context, String placementConfig) {
        config = placementConfig;
    }

    /** The language of the app's locale. */
    public static String getLanguageCode() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getConfig() {
        return config;
    }

    public static boolean getConsentStatus(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("consent", false);
    }

    public static void setConsentStatus(Context context, boolean consent) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("consent", consent).apply();
    }
}
