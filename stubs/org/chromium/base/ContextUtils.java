// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base;

import android.content.Context;

/**
 * Holds the application context for the browser engine.
 */
public class ContextUtils {
    private static Context applicationContext;

    /** Sets the application context; it can't be changed to another one later. */
    public static synchronized void a(Context context) {
        if (applicationContext != null && applicationContext != context) {
            throw new RuntimeException("Attempting to set multiple global application contexts.");
        }
        applicationContext = context;
    }

    /** Hands the application context to the native side, once it is loaded; it must be set. */
    public static synchronized void a() {
        if (applicationContext == null) {
            throw new IllegalStateException("The application context is not set.");
        }
    }
}
