package com.my.target;

import android.util.Log;

/**
 * Log of the myTarget SDK; debug lines are written only while debug mode is on.
 */
public final class DebugLog {
    private static final String TAG = "MyTarget";
    public static volatile boolean enabled;

    private DebugLog() {
    }

    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String message) {
        d(message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
