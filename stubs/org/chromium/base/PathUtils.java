// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base;

import android.content.Context;

/**
 * Where the browser engine keeps its files.
 */
public class PathUtils {
    private static String dataDirectorySuffix;
    private static Context appContext;

    /**
     * Sets the name of the engine's private data folder (under the app's data folder); called
     * once, before the engine starts.
     */
    public static synchronized void a(String suffix, Context context) {
        dataDirectorySuffix = suffix;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
