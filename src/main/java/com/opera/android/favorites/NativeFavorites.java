/*
 * Java wrapper for the native favorites store. getInstance asks native code, which builds the
 * wrapper through create. Instance methods pass nativePtr, plus a folder's pointer where one is
 * given, to static native methods and return NativeFavorite, NativeFolder or NativeSavedPage
 * wrappers built natively. Observer registration stores a native handle on the observer and
 * removal uses that handle, so removeObserver needs a prior addObserver. Many natives are public
 * and take the store pointer directly.
 */
package com.opera.android.favorites;

import com.opera.android.utilities.GURL;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class NativeFavorites {
    /**
     * Public so callers can pass it to the public static natives without going through a wrapper
     * method.
     */
    public final long nativePtr;

    private static native long nativeAddObserver(long ptr, NativeFavorites$Observer observer);

    private static native NativeFavorite nativeCreateFavorite(long ptr, long favoritePtr, int index, String title, GURL url);

    private static native NativeFolder nativeCreateFolder(long ptr, int index, String title);

    private static native NativeFavorite nativeCreatePartnerContent(long ptr, long folderId, int id, String wording, String src, byte[] data, int partnerId, int partnerChecksum, int reward);

    public static native NativeFolder nativeCreatePartnerGroup(long ptr, int id, String str, byte[] byteArray, int partnerId);

    private static native NativeSavedPage nativeCreateSavedPage(long ptr, String title, GURL url, String file);

    public static native void nativeFlush(long ptr);

    public static native NativeFavorite[] nativeGetAllPartnerContent(long ptr);

    public static native NativeFolder[] nativeGetAllPartnerContentFolders(long ptr);

    private static native NativeFolder nativeGetBookmarksFolder(long ptr);

    public static native NativeFolder nativeGetDevicesRoot(long ptr);

    public static native long nativeGetDevicesRootId(long ptr);

    private static native NativeFavorite nativeGetFavorite(long ptr, long id);

    private static native NativeFavorites nativeGetInstance();

    public static native NativeFolder nativeGetLocalRoot(long ptr);

    public static native NativeFolder nativeGetSavedPages(long ptr);

    private static native void nativeImportFromBream();

    private static native void nativeImportFromCollection();

    public static native boolean nativeIsBookmarksFolder(long ptr, long id);

    private static native boolean nativeIsFeeds(long ptr, long id);

    public static native boolean nativeIsLoaded(long ptr);

    private static native boolean nativeIsLocal(long ptr, long id);

    public static native boolean nativeIsReady(long ptr);

    private static native boolean nativeIsSavedPages(long ptr, long id);

    public static native void nativeRemove(long ptr, long id);

    private static native void nativeRemoveObserver(long ptr);

    public static native void nativeRemovePartnerContent(long ptr, long id);

    public static native void nativeSetBaseDirectory(long ptr, String directory);

    private static native void nativeSetBookmarksFolderTitle(long ptr, String newTitle);

    private static native void nativeSetFeedsEnabled(long ptr, boolean enabled);

    public static native void nativeSetFeedsTitle(long ptr, String newTitle);

    public static native void nativeSetRequestThumbnailSize(long ptr, int size);

    public static native void nativeSetSavedPageDirectory(long ptr, String directory);

    private static native void nativeSetSavedPagesTitle(long ptr, String title);

    public static native void nativeUpdatePartnerContent(long ptr, long id, String partnerId, String checksum, byte[] data);

    public static native void nativeUpdatePartnerGroup(long ptr, long id, String title, byte[] data);

    /**
     * Private, so instances come only from create, which native code calls.
     */
    private NativeFavorites(long nativePtr) {
        super();
        this.nativePtr = nativePtr;
    }

    /**
     * Whatever wrapper native code returns is handed back unchanged.
     */
    public static NativeFavorites getInstance() {
        return NativeFavorites.nativeGetInstance();
    }

    /**
     * The folder must be non-null because its pointer, not its id, is read and passed.
     */
    public final NativeFavorite createFavorite(NativeFolder folder, int index, String title, GURL url) {
        return NativeFavorites.nativeCreateFavorite(this.nativePtr, folder.nativePtr, index, title, url);
    }

    /**
     * Also reads the folder's pointer, so the folder must be non-null.
     */
    public final NativeFavorite createPartnerContent(NativeFolder folder, int id, String wording, String src, byte[] data, int partnerId, int partnerChecksum, int reward) {
        return NativeFavorites.nativeCreatePartnerContent(this.nativePtr, folder.nativePtr, id, wording, src, data, partnerId, partnerChecksum, reward);
    }

    /**
     * Unlike createFavorite, no parent folder is passed.
     */
    public final NativeFolder createFolder(int index, String title) {
        return NativeFavorites.nativeCreateFolder(this.nativePtr, index, title);
    }

    public static void importFromCollection() {
        NativeFavorites.nativeImportFromCollection();
    }

    /**
     * Uses only the observer's stored handle and then zeroes it, so a second call passes 0 to
     * native code.
     */
    public static void removeObserver(NativeFavorites$Observer observer) {
        NativeFavorites.nativeRemoveObserver(observer.handle);
        observer.handle = 0L;
    }

    public static void importFromBream() {
        NativeFavorites.nativeImportFromBream();
    }

    public final NativeSavedPage createSavedPage(String title, GURL url, String file) {
        return NativeFavorites.nativeCreateSavedPage(this.nativePtr, title, url, file);
    }

    /**
     * Overwrites any earlier handle, so calling this twice on one observer leaves only the latest
     * handle for removeObserver.
     */
    public final void addObserver(NativeFavorites$Observer observer) {
        observer.handle = NativeFavorites.nativeAddObserver(this.nativePtr, observer);
    }

    public final void setFeedsEnabled(boolean isEnabled) {
        NativeFavorites.nativeSetFeedsEnabled(this.nativePtr, isEnabled);
    }

    /**
     * These queries take a favorite id, not a pointer.
     */
    public final boolean isLocal(long id) {
        return NativeFavorites.nativeIsLocal(this.nativePtr, id);
    }

    public final NativeFavorite getFavorite(long id) {
        return NativeFavorites.nativeGetFavorite(this.nativePtr, id);
    }

    public final boolean isSavedPages(long id) {
        return NativeFavorites.nativeIsSavedPages(this.nativePtr, id);
    }

    public final boolean isFeeds(long id) {
        return NativeFavorites.nativeIsFeeds(this.nativePtr, id);
    }

    /**
     * Factory that native code calls to wrap the store pointer.
     */
    @UsedByNative
    private static NativeFavorites create(long nativePtr) {
        return new NativeFavorites(nativePtr);
    }
}
