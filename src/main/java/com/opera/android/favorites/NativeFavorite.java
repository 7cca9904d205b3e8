/*
 * Java handle for a favorite stored in native code: the object keeps only a native pointer, and
 * every accessor passes it to a static native method, so no favorite state is cached in Java.
 * Native code builds instances through create, and the subclasses NativeFolder and NativeSavedPage
 * override isFolder and isSavedPage. Equality and hashing use only the pointer, so two wrappers
 * around the same native object are equal.
 */
package com.opera.android.favorites;

import com.opera.android.utilities.GURL;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class NativeFavorite {
    /**
     * Address of the native favorite; NativeFolder and NativeFavorites read it to pass this
     * favorite into other native calls.
     */
    protected final long nativePtr;

    private static native void nativeActivated(long ptr);

    private static native boolean nativeCanChangeParent(long ptr);

    private static native boolean nativeCanChangeTitle(long ptr);

    private static native boolean nativeCanTransformToFolder(long ptr);

    private static native String nativeGetGuid(long ptr);

    private static native long nativeGetId(long ptr);

    private static native long nativeGetParent(long ptr);

    private static native int nativeGetPartnerActivationCount(long ptr);

    private static native int nativeGetPartnerChannel(long ptr);

    private static native int nativeGetPartnerChecksum(long ptr);

    private static native int nativeGetPartnerId(long ptr);

    private static native String nativeGetThumbnailPath(long ptr);

    private static native String nativeGetTitle(long ptr);

    private static native String nativeGetUrl(long ptr);

    private static native boolean nativeIsPartnerContent(long ptr);

    private static native void nativeSetPartnerActivationCount(long ptr, int n);

    private static native void nativeSetPartnerChannel(long ptr, int n);

    private static native void nativeSetPartnerChecksum(long ptr, int n);

    private static native void nativeSetPartnerId(long ptr, int n);

    private static native void nativeSetTitle(long ptr, String s);

    private static native void nativeSetUrl(long ptr, GURL s);

    /**
     * The pointer is stored as given, with no check.
     */
    protected NativeFavorite(long nativePtr) {
        super();
        this.nativePtr = nativePtr;
    }

    /**
     * Factory that native code calls to wrap a pointer; Java code does not construct these
     * directly.
     */
    @UsedByNative
    private static NativeFavorite create(long ptr) {
        return new NativeFavorite(ptr);
    }

    /**
     * Each getter goes to native code on every call, so results always reflect the current native
     * state.
     */
    public final long getId() {
        return nativeGetId(this.nativePtr);
    }

    public final void setPartnerId(int id) {
        NativeFavorite.nativeSetPartnerId(this.nativePtr, id);
    }

    public final void setUrl(GURL newUrl) {
        NativeFavorite.nativeSetUrl(this.nativePtr, newUrl);
    }

    public final void setTitle(String newTitle) {
        NativeFavorite.nativeSetTitle(this.nativePtr, newTitle);
    }

    public final String getGuid() {
        return NativeFavorite.nativeGetGuid(this.nativePtr);
    }

    public final void setPartnerChannel(int channel) {
        NativeFavorite.nativeSetPartnerChannel(this.nativePtr, channel);
    }

    public final int getPartnerId() {
        return NativeFavorite.nativeGetPartnerId(this.nativePtr);
    }

    public final void setPartnerChecksum(int n) {
        NativeFavorite.nativeSetPartnerChecksum(this.nativePtr, n);
    }

    public final int getPartnerChannel() {
        return NativeFavorite.nativeGetPartnerChannel(this.nativePtr);
    }

    public final int getPartnerChecksum() {
        return NativeFavorite.nativeGetPartnerChecksum(this.nativePtr);
    }

    @Override
    public boolean equals(Object object) {
        // Only the pointer is compared, so a NativeFolder and a plain NativeFavorite wrapping the
        // same pointer are equal.
        if(!(object instanceof NativeFavorite) || ((NativeFavorite)object).nativePtr != this.nativePtr) {
            return false;
        }

        return true;
    }

    public final int getPartnerActivationCount() {
        return NativeFavorite.nativeGetPartnerActivationCount(this.nativePtr);
    }

    /**
     * Resets by writing 0 through the same setter that would store any other count.
     */
    public final void resetPartnerActivationCount() {
        NativeFavorite.nativeSetPartnerActivationCount(this.nativePtr, 0);
    }

    public final long getParent() {
        return NativeFavorite.nativeGetParent(this.nativePtr);
    }

    @Override
    public int hashCode() {
        // Uses the low 32 bits of the pointer; equal pointers give equal hashes, which keeps this
        // consistent with equals.
        return (int)this.nativePtr;
    }

    public final String getTitle() {
        return NativeFavorite.nativeGetTitle(this.nativePtr);
    }

    public final String getThumbnailPath() {
        return NativeFavorite.nativeGetThumbnailPath(this.nativePtr);
    }

    public final String getUrl() {
        return NativeFavorite.nativeGetUrl(this.nativePtr);
    }

    public final boolean canTransformToFolder() {
        return NativeFavorite.nativeCanTransformToFolder(this.nativePtr);
    }

    public final boolean canChangeParent() {
        return NativeFavorite.nativeCanChangeParent(this.nativePtr);
    }

    public final boolean canChangeTitle() {
        return NativeFavorite.nativeCanChangeTitle(this.nativePtr);
    }

    /**
     * The base returns false; NativeFolder overrides it to return true.
     */
    public boolean isFolder() {
        return false;
    }

    public boolean isSavedPage() {
        return false;
    }

    public final boolean isPartnerContent() {
        return NativeFavorite.nativeIsPartnerContent(this.nativePtr);
    }

    /**
     * Forwards activation to native code; nothing changes on the Java side.
     */
    public final void activate() {
        NativeFavorite.nativeActivated(this.nativePtr);
    }
}
