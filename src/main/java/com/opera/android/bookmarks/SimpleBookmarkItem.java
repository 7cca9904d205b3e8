/*
 * Bookmark item snapshot that adds a BookmarkData to the base id and title. Most factories wrap a
 * URL string in a new BookmarkData. copyOf and duplicate reuse the source item's data object
 * instead.
 */
package com.opera.android.bookmarks;

import android.annotation.SuppressLint;
import android.os.Parcel;

import unnamed.BookmarkItem;
import unnamed.BookmarkData;

@SuppressLint("ParcelCreator")
public final class SimpleBookmarkItem extends SimpleBookmark implements BookmarkItem {

    private final BookmarkData url;

    private SimpleBookmarkItem(long bookmarkId, String title, BookmarkData url) {
        super(bookmarkId, title, false);
        this.url = url;
    }

    /**
     * Called by CREATOR once the base fields have been read; the next string in the parcel is the
     * url.
     */
    static SimpleBookmark fromParcel(Parcel parcel, long bookmarkId, String title) {
        String url = parcel.readString();
        return new SimpleBookmarkItem(bookmarkId, title, new BookmarkData(url));
    }

    public static SimpleBookmarkItem create(long bookmarkId, String title, String url) {
        return new SimpleBookmarkItem(bookmarkId, title, new BookmarkData(url));
    }

    /**
     * Reuses the source's BookmarkData object rather than rebuilding it from a string.
     */
    static SimpleBookmarkItem copyOf(BookmarkItem item) {
        return new SimpleBookmarkItem(item.getId(), item.getTitle(), item.getData());
    }

    public static SimpleBookmarkItem copyWith(BookmarkItem item, String title, String url) {
        // Keeps only the source's id; the title and url come from the arguments.
        long bookmarkId = item.getId();
        return create(bookmarkId, title, url);
    }

    public static SimpleBookmarkItem createNew(String title, String url) {
        // Uses id -1, so items made this way compare equal to one another under
        // SimpleBookmark.equals.
        return create(-1L, title, url);
    }

    static SimpleBookmarkItem duplicate(BookmarkItem item) {
        // Identical to copyOf because an item has no children to leave out.
        return copyOf(item);
    }

    @Override
    public final BookmarkData getData() {
        return this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The base fields come first so that CREATOR can read them before it dispatches to
        // fromParcel.
        super.writeToParcel(parcel, flags);
        // Only the spec string is written; fromParcel rebuilds the BookmarkData from it.
        parcel.writeString(this.url.url);
    }

}
