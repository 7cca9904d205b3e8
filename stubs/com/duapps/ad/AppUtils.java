// Stand-in for the DU ad SDK's app/settings helper (third-party, served by no registry). Only the
// members the project calls. The SDK's server-driven settings are not rebuilt: no stored config,
// token or refresh interval exists, so automatic refreshing stays off.
package com.duapps.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppUtils {
    private AppUtils() {
    }

    /** No stored priority config: callers use their built-in defaults. */
    public static String getConfigString(Context context, int sid) {
        return null;
    }

    /** No exchange token is stored. */
    public static String getExgToken(Context context) {
        return null;
    }

    public static String getPkg(Context context) {
        return context.getPackageName();
    }

    /** 0 without a connection, 1 with one. */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? 1 : 0;
    }

    /** 0: no periodic refresh is configured. */
    public static long getRefreshInterval(Context context) {
        return 0L;
    }

    public static long getLastRefreshTime(Context context) {
        return 0L;
    }

    public static void resetRefreshTime(Context context) {
    }
}
