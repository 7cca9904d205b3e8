// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base.library_loader;

/**
 * Chromium's own linker for its native libraries. The app loads them with System.loadLibrary,
 * which needs no linker setup, so preparing it does nothing but record that it was asked.
 */
public class Linker {
    private static boolean prepared;

    /** Prepares the linker before the libraries are loaded. */
    public static synchronized void a() {
        prepared = true;
    }
}
