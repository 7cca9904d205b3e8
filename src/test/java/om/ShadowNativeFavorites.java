package om;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFavorites;
import com.opera.android.favorites.NativeFavorites$Observer;
import com.opera.android.favorites.NativeFolder;
import com.opera.android.favorites.NativeSavedPage;
import com.opera.android.utilities.GURL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeFavorites (native library "om"): forwards them to the
 * in-memory FavoritesStore. The store is loaded and ready at once. Like the native library in a
 * process, it is not reset between tests: the Java side that observes it (the speed dial model)
 * is made once a process too.
 */
@Implements(NativeFavorites.class)
public class ShadowNativeFavorites {
    private static FavoritesStore store() {
        return FavoritesStore.get();
    }

    @Implementation
    protected static NativeFavorites nativeGetInstance() {
        store();
        return FavoritesStore.wrapInstance();
    }

    @Implementation
    protected static long nativeAddObserver(long ptr, NativeFavorites$Observer observer) {
        return store().addObserver(observer);
    }

    @Implementation
    protected static void nativeRemoveObserver(long handle) {
        store().removeObserver(handle);
    }

    @Implementation
    protected static NativeFavorite nativeCreateFavorite(long ptr, long folderPtr, int index, String title, GURL url) {
        FavoritesStore s = store();
        return FavoritesStore.wrap(s.create(FavoritesStore.KIND_FAVORITE, s.require(folderPtr), index, title, url == null ? null : url.toString()));
    }

    @Implementation
    protected static NativeFolder nativeCreateFolder(long ptr, int index, String title) {
        FavoritesStore s = store();
        return FavoritesStore.wrapFolder(s.create(FavoritesStore.KIND_FOLDER, s.localRoot, index, title, null));
    }

    @Implementation
    protected static NativeFavorite nativeCreatePartnerContent(long ptr, long folderPtr, int index, String title, String url, byte[] data, int channel, int partnerId, int checksum) {
        FavoritesStore s = store();
        return FavoritesStore.wrap(s.createPartnerContent(s.require(folderPtr), index, title, url, data, channel, partnerId, checksum));
    }

    @Implementation
    protected static NativeFolder nativeCreatePartnerGroup(long ptr, int index, String title, byte[] data, int groupId) {
        return FavoritesStore.wrapFolder(store().createPartnerGroup(index, title, data, groupId));
    }

    @Implementation
    protected static NativeSavedPage nativeCreateSavedPage(long ptr, String title, GURL url, String file) {
        FavoritesStore s = store();
        return (NativeSavedPage) FavoritesStore.wrap(s.create(FavoritesStore.KIND_SAVED_PAGE, s.savedPages, s.savedPages.children.size(), title, url == null ? null : url.toString(), file));
    }

    @Implementation
    protected static void nativeFlush(long ptr) {
    }

    @Implementation
    protected static NativeFavorite[] nativeGetAllPartnerContent(long ptr) {
        return store().allPartnerContent();
    }

    @Implementation
    protected static NativeFolder[] nativeGetAllPartnerContentFolders(long ptr) {
        return store().allPartnerFolders();
    }

    @Implementation
    protected static NativeFolder nativeGetBookmarksFolder(long ptr) {
        return FavoritesStore.wrapFolder(store().bookmarksFolder);
    }

    @Implementation
    protected static NativeFolder nativeGetDevicesRoot(long ptr) {
        return FavoritesStore.wrapFolder(store().devicesRoot);
    }

    @Implementation
    protected static long nativeGetDevicesRootId(long ptr) {
        return store().devicesRoot.id;
    }

    @Implementation
    protected static NativeFavorite nativeGetFavorite(long ptr, long id) {
        return FavoritesStore.wrap(store().node(id));
    }

    @Implementation
    protected static NativeFolder nativeGetLocalRoot(long ptr) {
        return FavoritesStore.wrapFolder(store().localRoot);
    }

    @Implementation
    protected static NativeFolder nativeGetSavedPages(long ptr) {
        return FavoritesStore.wrapFolder(store().savedPages);
    }

    @Implementation
    protected static void nativeImportFromBream() {
    }

    @Implementation
    protected static void nativeImportFromCollection() {
    }

    @Implementation
    protected static boolean nativeIsBookmarksFolder(long ptr, long id) {
        return store().bookmarksFolder.id == id;
    }

    @Implementation
    protected static boolean nativeIsFeeds(long ptr, long id) {
        return store().isFeeds(id);
    }

    @Implementation
    protected static boolean nativeIsLoaded(long ptr) {
        return true;
    }

    @Implementation
    protected static boolean nativeIsLocal(long ptr, long id) {
        FavoritesStore s = store();
        FavoritesStore.Node node = s.node(id);
        return node != null && s.isLocal(node);
    }

    @Implementation
    protected static boolean nativeIsReady(long ptr) {
        return true;
    }

    @Implementation
    protected static boolean nativeIsSavedPages(long ptr, long id) {
        return store().savedPages.id == id;
    }

    @Implementation
    protected static void nativeRemove(long ptr, long id) {
        FavoritesStore s = store();
        s.remove(s.node(id), true);
    }

    @Implementation
    protected static void nativeRemovePartnerContent(long ptr, long id) {
        FavoritesStore s = store();
        s.remove(s.node(id), false);
    }

    @Implementation
    protected static void nativeSetBaseDirectory(long ptr, String directory) {
        store().baseDirectory = directory;
    }

    @Implementation
    protected static void nativeSetBookmarksFolderTitle(long ptr, String title) {
        FavoritesStore s = store();
        s.setTitle(s.bookmarksFolder, title);
    }

    @Implementation
    protected static void nativeSetFeedsEnabled(long ptr, boolean enabled) {
        store().setFeedsEnabled(enabled);
    }

    @Implementation
    protected static void nativeSetFeedsTitle(long ptr, String title) {
        store().setFeedsTitle(title);
    }

    @Implementation
    protected static void nativeSetRequestThumbnailSize(long ptr, int size) {
        store().thumbnailSize = size;
    }

    @Implementation
    protected static void nativeSetSavedPageDirectory(long ptr, String directory) {
        store().savedPageDirectory = directory;
    }

    @Implementation
    protected static void nativeSetSavedPagesTitle(long ptr, String title) {
        FavoritesStore s = store();
        s.setTitle(s.savedPages, title);
    }

    @Implementation
    protected static void nativeUpdatePartnerContent(long ptr, long id, String title, String url, byte[] data) {
        FavoritesStore s = store();
        FavoritesStore.Node node = s.require(id);
        node.title = title != null ? title : "";
        node.url = url != null ? url : "";
        s.changed(node, FavoritesStore.CHANGED_CONTENT | FavoritesStore.CHANGED_DATA);
    }

    @Implementation
    protected static void nativeUpdatePartnerGroup(long ptr, long id, String title, byte[] data) {
        FavoritesStore s = store();
        s.setTitle(s.require(id), title);
    }
}
