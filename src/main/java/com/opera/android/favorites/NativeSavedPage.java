/*
 * Saved-page favorite that adds a file string, stored natively and accessed through the inherited
 * pointer, and reports isSavedPage as true. Its constructor is private, so only native code
 * creates instances, through create.
 */
package com.opera.android.favorites;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class NativeSavedPage extends NativeFavorite {
    private NativeSavedPage(long nativePtr) {
        super(nativePtr);
    }

    private static native String nativeGetFile(long ptr);

    private static native void nativeSetFile(long ptr, String s);

    @UsedByNative
    private static NativeSavedPage create(long nativePtr) {
        return new NativeSavedPage(nativePtr);
    }

    public final void setFile(String newFile) {
        NativeSavedPage.nativeSetFile(this.nativePtr, newFile);
    }

    @Override
    public final boolean isSavedPage() {
        return true;
    }

    public final String getFile() {
        return NativeSavedPage.nativeGetFile(this.nativePtr);
    }
}
