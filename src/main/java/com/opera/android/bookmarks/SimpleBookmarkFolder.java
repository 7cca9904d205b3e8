/*
 * Folder snapshot that adds an open flag and a child list to the base fields. copyWithTitle and
 * copyOf deep-copy a folder's children recursively through SimpleBookmark.fromBookmark, while
 * create and duplicate start with no children. Parceling adds only the open flag after the base
 * fields, so children are not carried through a parcel.
 */
package com.opera.android.bookmarks;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BookmarkEntry;
import unnamed.BookmarkFolder;

@SuppressLint("ParcelCreator")
public final class SimpleBookmarkFolder extends SimpleBookmark implements BookmarkFolder {

    /**
     * Mutable backing list, filled only while copying; callers see it through the read-only view
     * that getChildren returns.
     */
    final List<BookmarkEntry> children;
    private final boolean open;

    private SimpleBookmarkFolder(long bookmarkId, String title, boolean open) {
        super(bookmarkId, title, true);
        this.children = new ArrayList();
        this.open = open;
    }

    /**
     * Called by CREATOR after the flag, id and title have been read; the folder comes back with no
     * children.
     */
    static SimpleBookmark fromParcel(Parcel parcel, long bookmarkId, String title) {
        boolean open = readBoolean(parcel);
        return new SimpleBookmarkFolder(bookmarkId, title, open);
    }

    public static SimpleBookmarkFolder create(long bookmarkId, String title, boolean open) {
        return new SimpleBookmarkFolder(bookmarkId, title, open);
    }

    public static SimpleBookmarkFolder copyWithTitle(BookmarkFolder folder, String newTitle) {
        long bookmarkId = folder.getId();
        boolean open = folder.isExpandable();
        SimpleBookmarkFolder copy = create(bookmarkId, newTitle, open);
        Iterator iterator = folder.getChildren().iterator();

        while (iterator.hasNext()) {
            BookmarkEntry child = (BookmarkEntry) iterator.next();
            // Each child goes through fromBookmark, so nested folders are copied to their full
            // depth.
            copy.children.add(SimpleBookmark.fromBookmark(child));
        }

        return copy;
    }

    public static SimpleBookmarkFolder createFolder(String title) {
        // Every folder made here has id -1, so they all compare equal to one another and to any
        // entry with id -1.
        return new SimpleBookmarkFolder(-1L, title, false);
    }

    static SimpleBookmarkFolder copyOf(BookmarkFolder folder) {
        return copyWithTitle(folder, folder.getTitle());
    }

    public static SimpleBookmarkFolder duplicate(BookmarkFolder folder) {
        long bookmarkId = folder.getId();
        String title = folder.getTitle();
        boolean open = folder.isExpandable();
        return create(bookmarkId, title, open);
    }

    @Override
    public final List<BookmarkEntry> getChildren() {
        // The view reflects later changes to children, but any write through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this.children);
    }

    @Override
    public final boolean isExpandable() {
        return this.open;
    }

    @Override
    public final long getRootId() {
        // Returns 0 whichever folder this is.
        return 0L;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Appended after the base fields, in the order that fromParcel reads it back.
        writeBoolean(parcel, this.open);
    }
}
