/*
 * Selectable leaf row whose title is the item's title, or its url when the title is empty, through
 * BookmarkUtils.getItemTitle.
 */
package unnamed;

import android.content.res.Resources;

/** Leaf item in the bookmarks hierarchy UI. */
final class BookmarkItemRow extends BookmarkRow implements BrowserItem {
    BookmarkItemRow(BookmarkItem bookmarksitem, BookmarkStore bookmarksmodel) {
        super(bookmarksitem, bookmarksmodel, true, (byte) 0);
    }

    @Override
    public final String getTitle(Resources resources) {
        return BookmarkUtils.getItemTitle((BookmarkItem) node);
    }

    @Override
    public final int getType() {
        return BrowserEntryType.ITEM;
    }
}
