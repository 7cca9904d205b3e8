package om;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the native methods of NativeFolder (native library "om"): works on the folder node
 * of FavoritesStore whose id is the pointer.
 */
@Implements(NativeFolder.class)
public class ShadowNativeFolder extends ShadowNativeFavorite {
    private static FavoritesStore.Node folder(long ptr) {
        return FavoritesStore.get().require(ptr);
    }

    @Implementation
    protected static void nativeAdd(long ptr, long favoritePtr) {
        FavoritesStore s = FavoritesStore.get();
        FavoritesStore.Node f = folder(ptr);
        s.move(f, s.require(favoritePtr), f.children.size());
    }

    @Implementation
    protected static void nativeAddAll(long ptr, long otherPtr) {
        FavoritesStore s = FavoritesStore.get();
        FavoritesStore.Node f = folder(ptr);
        for (FavoritesStore.Node child : new ArrayList<>(folder(otherPtr).children)) {
            s.move(f, child, f.children.size());
        }
    }

    @Implementation
    protected static void nativeAddAt(long ptr, int position, long favoritePtr) {
        FavoritesStore s = FavoritesStore.get();
        s.move(folder(ptr), s.require(favoritePtr), position);
    }

    @Implementation
    protected static boolean nativeCanTakeMoreChildren(long ptr) {
        return folder(ptr).isFolder();
    }

    @Implementation
    protected static NativeFavorite nativeGetChild(long ptr, int index) {
        FavoritesStore.Node f = folder(ptr);
        if (index < 0 || index >= f.children.size()) {
            return null;
        }
        return FavoritesStore.wrap(f.children.get(index));
    }

    @Implementation
    protected static long nativeGetLastModified(long ptr) {
        return folder(ptr).lastModified;
    }

    @Implementation
    protected static int nativeGetPartnerGroupId(long ptr) {
        return folder(ptr).partnerGroupId;
    }

    @Implementation
    protected static int nativeIndexOf(long ptr, long favoritePtr) {
        FavoritesStore.Node child = FavoritesStore.get().node(favoritePtr);
        return child == null ? -1 : folder(ptr).children.indexOf(child);
    }

    @Implementation
    protected static void nativeSetPartnerGroupId(long ptr, int id) {
        folder(ptr).partnerGroupId = id;
    }

    @Implementation
    protected static int nativeSize(long ptr) {
        return folder(ptr).children.size();
    }
}
