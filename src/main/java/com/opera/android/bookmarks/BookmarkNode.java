/*
 * Wraps a native bookmark node address and exposes the node's properties through static native
 * calls keyed by that address. Native code creates wrappers through create and reads the address
 * back through getPtr. getChild and hasAncestor are instance shortcuts that pass this node's own
 * address. Equality and hashing use only the address.
 */
package com.opera.android.bookmarks;

import com.opera.android.utilities.GURL;

import unnamed.Keep;
import unnamed.UsedByNative;

/**
 * Java wrapper to expose elements of the underlying native BookmarkNode.
 */
@Keep
public class BookmarkNode {
    public final long nativePointer;

    @UsedByNative
    private static BookmarkNode create(long nativeBookmarkNode) {
        return new BookmarkNode(nativeBookmarkNode);
    }

    private BookmarkNode(long nativeBookmarkNode) {
        this.nativePointer = nativeBookmarkNode;
    }

    @UsedByNative
    private long getPtr() {
        // Lets native code recover the address when a wrapper is passed back to it as an argument.
        return nativePointer;
    }

    public static native boolean nativeIsFolder(long nativeBookmarkNode);

    public static native long nativeGetDateFolderModified(long nativeBookmarkNode);

    public static native String nativeGetTitle(long nativeBookmarkNode);

    public static native GURL nativeGetUrl(long nativeBookmarkNode);

    public static native int nativeGetSize(long nativeBookmarkNode);

    public static native BookmarkNode nativeGetParent(long nativeBookmarkNode);

    private static native BookmarkNode nativeGetChild(long nativeBookmarkNode, int index);

    /**
     * Takes the child's raw address rather than a wrapper.
     */
    private static native int nativeGetIndexOf(long nativeBookmarkNode, long child);

    public static native long nativeGetId(long nativeBookmarkNode);

    private static native boolean nativeHasAncestor(long nativeBookmarkNode, long ancestor);

    public final BookmarkNode getChild(int index) {
        return nativeGetChild(nativePointer, index);
    }

    public final boolean hasAncestor(BookmarkNode ancestor) {
        // Reads ancestor's address directly, so a null ancestor throws NullPointerException.
        return nativeHasAncestor(nativePointer, ancestor.nativePointer);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BookmarkNode) {
            BookmarkNode other = (BookmarkNode) o;
            return other.nativePointer == this.nativePointer;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Same low-32-bit truncation as BookmarkModel.hashCode, so equal addresses always give
        // equal codes.
        return (int) nativePointer;
    }
}
