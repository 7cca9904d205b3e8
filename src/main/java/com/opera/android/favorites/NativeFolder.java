/*
 * Folder variant of the native favorite wrapper: it adds child management and folder metadata,
 * each delegating to native code with this folder's pointer and, for child arguments, the child's
 * pointer. isFolder is final and returns true, which separates folders from the base class and
 * from NativeSavedPage.
 */
package com.opera.android.favorites;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class NativeFolder extends NativeFavorite {
    private static native void nativeAdd(long ptr, long favoritePtr);

    private static native void nativeAddAll(long ptr, long childPtr);

    private static native void nativeAddAt(long ptr, int position, long favoritePtr);

    private static native boolean nativeCanTakeMoreChildren(long ptr);

    private static native NativeFavorite nativeGetChild(long ptr, int index);

    private static native long nativeGetLastModified(long ptr);

    private static native int nativeGetPartnerGroupId(long ptr);

    private static native int nativeIndexOf(long ptr, long favoritePtr);

    private static native void nativeSetPartnerGroupId(long ptr, int partnerGroupId);

    private static native int nativeSize(long ptr);

    /**
     * Private, so folder wrappers come only from create, which native code calls.
     */
    private NativeFolder(long nativeFolder) {
        super(nativeFolder);
    }

    @UsedByNative
    private static NativeFolder create(long nativeFolder) {
        return new NativeFolder(nativeFolder);
    }

    /**
     * The argument is passed straight to native code with no Java-side lookup.
     */
    public final int indexOf(long id) {
        return NativeFolder.nativeIndexOf(this.nativePtr, id);
    }

    /**
     * The favorite must be non-null because its pointer is read.
     */
    public final void addAt(int position, NativeFavorite favorite) {
        NativeFolder.nativeAddAt(this.nativePtr, position, favorite.nativePtr);
    }

    public final void add(NativeFavorite favorite) {
        NativeFolder.nativeAdd(this.nativePtr, favorite.nativePtr);
    }

    /**
     * Passes the other folder's pointer; what happens to that folder natively is decided in native
     * code.
     */
    public final void addAll(NativeFolder folder) {
        NativeFolder.nativeAddAll(this.nativePtr, folder.nativePtr);
    }

    /**
     * Children are fetched from native code on each call and are not cached.
     */
    public final NativeFavorite getChild(int index) {
        return NativeFolder.nativeGetChild(this.nativePtr, index);
    }

    @Override
    public final boolean isFolder() {
        return true;
    }

    public final int getSize() {
        return NativeFolder.nativeSize(this.nativePtr);
    }

    public final long getLastModified() {
        return NativeFolder.nativeGetLastModified(this.nativePtr);
    }

    public final boolean canTakeMoreChildren() {
        return NativeFolder.nativeCanTakeMoreChildren(this.nativePtr);
    }

    public final int getPartnerGroupId() {
        return NativeFolder.nativeGetPartnerGroupId(this.nativePtr);
    }

    /**
     * Resets by writing 0 through the group id setter.
     */
    public final void resetPartnerGroupId() {
        NativeFolder.nativeSetPartnerGroupId(this.nativePtr, 0);
    }
}
