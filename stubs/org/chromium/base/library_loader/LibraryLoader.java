// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base.library_loader;

/**
 * The state of loading the browser engine's native libraries; the app's loader
 * (unnamed.NativeLoadTask) does the loading under {@link #a}, the lock, and records it here.
 * The native* methods are entry points of the native library, which can't be loaded on this
 * machine.
 */
public class LibraryLoader {
    /** The lock that loading holds. */
    public static final Object a = new Object();
    private static LibraryLoader instance;

    /** The libraries are loaded. */
    public boolean b;
    /** The command line has been handed to the native side. */
    public boolean c;
    /** The native side is initialized. */
    public boolean d;
    /** How long loading the libraries took, in milliseconds. */
    public long e;

    /** The one loader. */
    public static LibraryLoader a() {
        synchronized (a) {
            if (instance == null) {
                instance = new LibraryLoader();
            }
            return instance;
        }
    }

    public native void nativeInitCommandLine(String[] args);

    public native String nativeGetVersionNumber();

    public native boolean nativeLibraryLoaded();
}
