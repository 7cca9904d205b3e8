/*
 * Holds the address of a native suggestion manager and forwards Java calls to it. Native code
 * builds the Java object through create, Java code registers providers with addProvider, and
 * queries or cancels go through the static native methods with nativePointer. finalize releases
 * the native object when the Java object is collected, and QueryCallback is the type through which
 * native code delivers an array of suggestions.
 */
package com.opera.android.autocomplete;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class NativeSuggestionManager {

    /**
     * Address of the native object that every native call receives; it is final, so it never
     * changes after construction.
     */
    public final long nativePointer;

    private NativeSuggestionManager(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    @UsedByNative
    private static NativeSuggestionManager create(long nativePointer) {
        return new NativeSuggestionManager(nativePointer);
    }

    private static native void nativeDestroy(long nativePointer);

    private static native void nativeAddProvider(long nativePointer,
            NativeSuggestionProvider provider, String category);

    public static native void nativeQuery(long nativePointer, String url, boolean isTyping,
            QueryCallback callback);

    public static native void nativeCancel(long nativePointer);

    private static native void nativeSetAllowPartialResult(long nativePointer, boolean allow);

    /**
     * Registers a provider with the native suggestion manager.
     *
     * @param provider The suggestion provider to add
     * @param tag A tag passed on to the native side
     */
    public final void addProvider(NativeSuggestionProvider provider, String tag) {
        nativeAddProvider(nativePointer, provider, tag);
    }

    @Override
    protected void finalize() {
        // Ties the native object's lifetime to this Java object, so the address must not be used
        // elsewhere once this object can be collected.
        nativeDestroy(nativePointer);
    }

    public static interface QueryCallback {
        @UsedByNative
        public void run(Suggestion[] suggestions);
    }

}
