// Stand-in for the Mintegral ad SDK's logger (the SDK is not served by any registry): writes to the Android log.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public final class MLogger {
    private MLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
