package com.opera.android.autocomplete;

import unnamed.Keep;
import unnamed.NativeQueryCallback;
import unnamed.UsedByNative;

/**
 * This class provides a way to register custom suggestion providers from java to
 * be used by the relevant suggestion managers.
 */
@Keep
public abstract class NativeSuggestionProvider {

    /**
     * @param query The current user query
     * @param isTyping Whether the user is typing
     * @param category The category passed by the native side
     * @param callback The callback that receives the results of this query
     */
    @UsedByNative
    public abstract void query(String query, boolean isTyping,
            String category, NativeSuggestionManager.QueryCallback callback);

    /**
     * Called from native code to wrap a native callback pointer in a Java QueryCallback that
     * providers can invoke.
     */
    @UsedByNative
    public static NativeSuggestionManager.QueryCallback createCallback(long nativePointer) {
        return new NativeQueryCallback(nativePointer);
    }

    private static native void nativeRunCallback(long nativePointer, Suggestion[] suggestions);

    /**
     * Hands the suggestions to the native callback identified by the pointer.
     */
    public static void runCallback(long nativePointer, Suggestion[] suggestions) {
        nativeRunCallback(nativePointer, suggestions);
    }

    private static native void nativeDestroyCallback(long nativePointer);

    /**
     * Frees the native callback; the pointer must not be passed to runCallback afterwards.
     */
    public static void destroyCallback(long nativePointer) {
        nativeDestroyCallback(nativePointer);
    }

    /**
     * Called from native code when a running query should stop.
     */
    @UsedByNative
    public abstract void cancel();
}
