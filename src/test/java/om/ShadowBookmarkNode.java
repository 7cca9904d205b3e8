package om;

import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.utilities.GURL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of BookmarkNode (native library "om"): reads the node of
 * BookmarksStore whose id is the pointer.
 */
@Implements(BookmarkNode.class)
public class ShadowBookmarkNode {
    private static BookmarksStore.Node node(long ptr) {
        return BookmarksStore.get().require(ptr);
    }

    @Implementation
    protected static boolean nativeIsFolder(long ptr) {
        return node(ptr).folder;
    }

    @Implementation
    protected static long nativeGetDateFolderModified(long ptr) {
        return node(ptr).dateFolderModified;
    }

    @Implementation
    protected static String nativeGetTitle(long ptr) {
        return node(ptr).title;
    }

    @Implementation
    protected static GURL nativeGetUrl(long ptr) {
        String url = node(ptr).url;
        return url == null ? null : new GURL(url);
    }

    @Implementation
    protected static int nativeGetSize(long ptr) {
        return node(ptr).children.size();
    }

    @Implementation
    protected static BookmarkNode nativeGetParent(long ptr) {
        return BookmarksStore.wrap(node(ptr).parent);
    }

    @Implementation
    protected static BookmarkNode nativeGetChild(long ptr, int index) {
        BookmarksStore.Node n = node(ptr);
        return index < 0 || index >= n.children.size() ? null : BookmarksStore.wrap(n.children.get(index));
    }

    @Implementation
    protected static int nativeGetIndexOf(long ptr, long child) {
        return node(ptr).children.indexOf(BookmarksStore.get().node(child));
    }

    @Implementation
    protected static long nativeGetId(long ptr) {
        return node(ptr).id;
    }

    @Implementation
    protected static boolean nativeHasAncestor(long ptr, long ancestor) {
        BookmarksStore s = BookmarksStore.get();
        return s.hasAncestor(node(ptr), s.node(ancestor));
    }
}
