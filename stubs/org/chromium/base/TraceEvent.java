// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base;

/**
 * Trace events of the browser engine.
 */
public class TraceEvent {
    private static volatile boolean nativeReady;

    /** Tells tracing that the native side is loaded, so trace events can go to it. */
    public static void a() {
        nativeReady = true;
    }
}
