/*
 * Holds a native bookmark model handle and forwards each operation to a static native method that
 * takes the handle as its first argument. Instances are made only through create, which is marked
 * as used by native code, so Java code never builds one from an arbitrary handle. addObserver
 * registers an observer natively and stores the returned handle on that observer. Equality and
 * hashing depend only on the handle.
 */
package com.opera.android.bookmarks;

import com.opera.android.utilities.GURL;

import unnamed.Keep;
import unnamed.UsedByNative;

/**
 * Java wrapper to interact with the native BookmarkModel.
 */
@Keep
public class BookmarkModel {
    /**
     * Opaque native address; because it is final, an instance always refers to the same native
     * model.
     */
    public final long nativePointer;

    @UsedByNative
    private static BookmarkModel create(long nativeBookmarkModel) {
        return new BookmarkModel(nativeBookmarkModel);
    }

    private BookmarkModel(long nativeBookmarkModel) {
        nativePointer = nativeBookmarkModel;
    }

    /**
     * Inserts a folder at index under parent in the native model and returns the node wrapper that
     * the native call hands back.
     */
    public final BookmarkNode addFolder(BookmarkNode parent, int index,
                                        String title) {
        return nativeAddFolder(nativePointer, parent, index, title);
    }

    public final BookmarkNode addUrl(BookmarkNode parent, int index,
                                     String title, GURL url) {
        return nativeAddUrl(nativePointer, parent, index, title, url);
    }

    public final void addObserver(BookmarkModel$Observer observer) {
        // The native side returns a handle for its observer registration, and it is stored on the
        // observer so the registration can later be removed with nativeRemoveObserver.
        long bookmarkModelObserverPtr = nativeAddObserver(nativePointer, observer);
        BookmarkModel$Observer.setNativePointer(observer, bookmarkModelObserverPtr);
    }

    public static native boolean nativeIsLoaded(long nativeBookmarkModel);

    public static native void nativeCommitPendingChanges(long nativeBookmarkModel);

    public static native BookmarkNode nativeGetBookmarkBarNode(long nativeBookmarkModel);

    public static native BookmarkNode nativeGetUnsortedNode(long nativeBookmarkModel);

    public static native BookmarkNode nativeGetUserRootNode(long nativeBookmarkModel);

    public static native void nativeRemove(long nativeBookmarkModel, BookmarkNode node);

    private static native long nativeAddObserver(long nativeBookmarkModel,
            BookmarkModel$Observer observer);

    public static native void nativeRemoveObserver(long nativeBookmarkModel, long observerPtr);

    public static native BookmarkNode nativeGetBookmarkNodeById(long nativePointer, long id);

    private static native BookmarkNode nativeAddFolder(long nativeBookmarkModel,
            BookmarkNode parent, int index, String title);

    private static native BookmarkNode nativeAddUrl(long nativeBookmarkModel, BookmarkNode parent,
            int index, String title, GURL url);

    public static native void nativeSetTitle(long nativeBookmarkModel, BookmarkNode node,
            String title);

    public static native void nativeSetUrl(long nativeBookmarkModel, BookmarkNode node, GURL url);

    public static native void nativeMove(long nativeBookmarkModel, BookmarkNode node,
            BookmarkNode newParent, int index);

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when they hold the same native address, even if they are distinct
        // Java objects, since create builds a new wrapper on every call.
        if (o instanceof BookmarkModel) {
            BookmarkModel other = (BookmarkModel) o;
            return other.nativePointer == this.nativePointer;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of the address, so equal handles give equal codes; for
        // example 0x100000010 and 0x10 both hash to 16.
        return (int) nativePointer;
    }
}
