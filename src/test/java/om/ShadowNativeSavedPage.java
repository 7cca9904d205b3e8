package om;

import com.opera.android.favorites.NativeSavedPage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeSavedPage (native library "om"): the file of the
 * saved page node in FavoritesStore.
 */
@Implements(NativeSavedPage.class)
public class ShadowNativeSavedPage extends ShadowNativeFavorite {
    @Implementation
    protected static String nativeGetFile(long ptr) {
        String file = FavoritesStore.get().require(ptr).file;
        return file != null ? file : "";
    }

    @Implementation
    protected static void nativeSetFile(long ptr, String file) {
        FavoritesStore.Node node = FavoritesStore.get().require(ptr);
        node.file = file;
        FavoritesStore.get().changed(node, FavoritesStore.CHANGED_DATA);
    }
}
