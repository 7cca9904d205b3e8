package om;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkModel$Observer;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.utilities.GURL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native methods of BookmarkModel (native library "om"): forwards them to the
 * in-memory BookmarksStore, which is loaded at once.
 */
@Implements(BookmarkModel.class)
public class ShadowBookmarkModel {
    private static BookmarksStore store() {
        return BookmarksStore.get();
    }

    @Resetter
    public static void reset() {
        BookmarksStore.reset();
    }

    @Implementation
    protected static boolean nativeIsLoaded(long model) {
        return true;
    }

    @Implementation
    protected static void nativeCommitPendingChanges(long model) {
    }

    @Implementation
    protected static BookmarkNode nativeGetBookmarkBarNode(long model) {
        return BookmarksStore.wrap(store().bar);
    }

    @Implementation
    protected static BookmarkNode nativeGetUnsortedNode(long model) {
        return BookmarksStore.wrap(store().unsorted);
    }

    @Implementation
    protected static BookmarkNode nativeGetUserRootNode(long model) {
        return BookmarksStore.wrap(store().userRoot);
    }

    @Implementation
    protected static void nativeRemove(long model, BookmarkNode node) {
        store().remove(store().of(node));
    }

    @Implementation
    protected static long nativeAddObserver(long model, BookmarkModel$Observer observer) {
        return store().addObserver(observer);
    }

    @Implementation
    protected static void nativeRemoveObserver(long model, long observerPtr) {
        store().removeObserver(observerPtr);
    }

    @Implementation
    protected static BookmarkNode nativeGetBookmarkNodeById(long model, long id) {
        return BookmarksStore.wrap(store().node(id));
    }

    @Implementation
    protected static BookmarkNode nativeAddFolder(long model, BookmarkNode parent, int index, String title) {
        return BookmarksStore.wrap(store().insert(store().of(parent), index, true, title, null));
    }

    @Implementation
    protected static BookmarkNode nativeAddUrl(long model, BookmarkNode parent, int index, String title, GURL url) {
        if (url == null || !GURL.nativeIsValid(url.nativePtr)) {
            return null;
        }
        return BookmarksStore.wrap(store().insert(store().of(parent), index, false, title, url.toString()));
    }

    @Implementation
    protected static void nativeSetTitle(long model, BookmarkNode node, String title) {
        store().setTitle(store().of(node), title);
    }

    @Implementation
    protected static void nativeSetUrl(long model, BookmarkNode node, GURL url) {
        if (url != null && GURL.nativeIsValid(url.nativePtr)) {
            store().setUrl(store().of(node), url.toString());
        }
    }

    @Implementation
    protected static void nativeMove(long model, BookmarkNode node, BookmarkNode newParent, int index) {
        store().move(store().of(node), store().of(newParent), index);
    }
}
