package om;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.utilities.GURL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeFavorite (native library "om"): reads and writes the
 * node of FavoritesStore whose id is the pointer.
 */
@Implements(NativeFavorite.class)
public class ShadowNativeFavorite {
    private static FavoritesStore.Node node(long ptr) {
        return FavoritesStore.get().require(ptr);
    }

    @Implementation
    protected static void nativeActivated(long ptr) {
        FavoritesStore.get().activated(node(ptr));
    }

    @Implementation
    protected static boolean nativeCanChangeParent(long ptr) {
        FavoritesStore s = FavoritesStore.get();
        FavoritesStore.Node n = node(ptr);
        return n.parent != null && n != s.localRoot && !s.isFeeds(ptr);
    }

    @Implementation
    protected static boolean nativeCanChangeTitle(long ptr) {
        FavoritesStore s = FavoritesStore.get();
        FavoritesStore.Node n = node(ptr);
        return n.parent != null && n != s.localRoot;
    }

    @Implementation
    protected static boolean nativeCanTransformToFolder(long ptr) {
        FavoritesStore.Node n = node(ptr);
        return !n.isFolder() && n.kind != FavoritesStore.KIND_SAVED_PAGE && FavoritesStore.get().isLocal(n);
    }

    @Implementation
    protected static String nativeGetGuid(long ptr) {
        return node(ptr).guid;
    }

    @Implementation
    protected static long nativeGetId(long ptr) {
        return node(ptr).id;
    }

    @Implementation
    protected static long nativeGetParent(long ptr) {
        FavoritesStore.Node n = node(ptr);
        return n.parent != null ? n.parent.id : n.id;
    }

    @Implementation
    protected static int nativeGetPartnerActivationCount(long ptr) {
        return node(ptr).partnerActivationCount;
    }

    @Implementation
    protected static int nativeGetPartnerChannel(long ptr) {
        return node(ptr).partnerChannel;
    }

    @Implementation
    protected static int nativeGetPartnerChecksum(long ptr) {
        return node(ptr).partnerChecksum;
    }

    @Implementation
    protected static int nativeGetPartnerId(long ptr) {
        return node(ptr).partnerId;
    }

    @Implementation
    protected static String nativeGetThumbnailPath(long ptr) {
        return node(ptr).thumbnailPath;
    }

    @Implementation
    protected static String nativeGetTitle(long ptr) {
        return node(ptr).title;
    }

    @Implementation
    protected static String nativeGetUrl(long ptr) {
        return node(ptr).url;
    }

    @Implementation
    protected static boolean nativeIsPartnerContent(long ptr) {
        return node(ptr).isPartnerContent();
    }

    @Implementation
    protected static void nativeSetPartnerActivationCount(long ptr, int n) {
        node(ptr).partnerActivationCount = n;
    }

    @Implementation
    protected static void nativeSetPartnerChannel(long ptr, int n) {
        node(ptr).partnerChannel = n;
    }

    @Implementation
    protected static void nativeSetPartnerChecksum(long ptr, int n) {
        node(ptr).partnerChecksum = n;
    }

    @Implementation
    protected static void nativeSetPartnerId(long ptr, int n) {
        node(ptr).partnerId = n;
    }

    @Implementation
    protected static void nativeSetTitle(long ptr, String s) {
        FavoritesStore.get().setTitle(node(ptr), s);
    }

    @Implementation
    protected static void nativeSetUrl(long ptr, GURL url) {
        FavoritesStore.Node n = node(ptr);
        n.url = url == null ? "" : url.toString();
        FavoritesStore.get().changed(n, FavoritesStore.CHANGED_CONTENT);
    }
}
