/*
 * Static entry points that forward straight to native code. initLibrary passes a library name to
 * native initialisation and returns its boolean result, and two other calls each return a
 * NativeSuggestionManager from native code.
 */
package com.opera.android;

import com.opera.android.autocomplete.NativeSuggestionManager;

import unnamed.Keep;

@Keep
public class NativeMini {

    public static NativeSuggestionManager getSuggestionManager() {
        return nativeGetSuggestionManager();
    }

    public static boolean initLibrary(String nativeLibrary) {
        return nativeInitLibrary(nativeLibrary);
    }

    public static NativeSuggestionManager createEmptySuggestionManager() {
        return nativeCreateEmptySuggestionManager();
    }

    private static native NativeSuggestionManager nativeGetSuggestionManager();

    private static native boolean nativeInitLibrary(String nativeLibrary);

    private static native NativeSuggestionManager nativeCreateEmptySuggestionManager();
}
