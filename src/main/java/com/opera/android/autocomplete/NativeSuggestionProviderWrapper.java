/*
 * Lets native code present a native provider to Java as a NativeSuggestionProvider. wrap stores
 * the provider's address, release hands ownership back by returning the address and zeroing the
 * field, and finalize destroys the native object only if it was not released. query answers every
 * request at once with an empty array, and cancel does nothing.
 */
package com.opera.android.autocomplete;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
class NativeSuggestionProviderWrapper extends NativeSuggestionProvider {

    private long nativePointer;

    private NativeSuggestionProviderWrapper(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    @UsedByNative
    public static NativeSuggestionProvider wrap(long pointer) {
        return new NativeSuggestionProviderWrapper(pointer);
    }

    @UsedByNative
    public long release() {
        long pointer = this.nativePointer;
        this.nativePointer = 0;
        return pointer;
    }

    @Override
    protected void finalize() {
        // A zero pointer marks a released wrapper, so the native object it handed back is not
        // destroyed twice.
        if (nativePointer != 0) nativeDestroy(nativePointer);
    }

    private static native void nativeDestroy(long nativePointer);


    @Override
    public void query(String query, boolean isTyping,
            String category, NativeSuggestionManager.QueryCallback callback) {
        // Yield empty results
        callback.run(new Suggestion[]{});
    }

    @Override
    public void cancel() {
    }
}
