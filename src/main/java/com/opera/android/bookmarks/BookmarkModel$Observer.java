/*
 * Abstract callback target for bookmark model events, with the callbacks marked as used by native
 * code. The nativePointer field holds the handle returned when the observer is registered through
 * BookmarkModel.addObserver.
 */
package com.opera.android.bookmarks;

import unnamed.UsedByNative;

public abstract class BookmarkModel$Observer {
    /**
     * Zero until setNativePointer stores the registration handle; this is the value
     * nativeRemoveObserver takes as observerPtr.
     */
    protected long nativePointer;

    /**
     * Returns the value it stored unchanged, so a caller can store and use the handle in one
     * expression.
     */
    protected static long setNativePointer(BookmarkModel$Observer observer, long value) {
        observer.nativePointer = value;
        return value;
    }

    @UsedByNative
    public abstract void bookmarkModelLoaded(boolean useReducedNodeInfo);

    @UsedByNative
    public abstract void bookmarkNodeChanged(BookmarkNode node);

    @UsedByNative
    public abstract void bookmarkNodeAdded(BookmarkNode parent, int oldIndex);

    @UsedByNative
    public abstract void bookmarkNodeRemoved(BookmarkNode parent, int oldIndex, BookmarkNode node);

    @UsedByNative
    public abstract void bookmarkAllUserNodesRemoved();

    @UsedByNative
    public abstract void bookmarkNodeChildrenReordered(BookmarkNode node);

    @UsedByNative
    public abstract void bookmarkNodeMoved(
        BookmarkNode oldParent, int oldIndex, BookmarkNode newParent, int newIndex);

    /**
     * Unlike the other callbacks, these two have empty default bodies, so a subclass overrides
     * them only if it wants to react to the start or end of bulk changes.
     */
    @UsedByNative
    public void extensiveBookmarkChangesBeginning() { }

    @UsedByNative
    public void extensiveBookmarkChangesEnded() { }
}
