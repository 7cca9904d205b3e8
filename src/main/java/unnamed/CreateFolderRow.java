/*
 * Non-selectable label row that shows the new-folder string and is backed by a blank item with an
 * empty title and url.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.bookmarks.SimpleBookmarkItem;

final class CreateFolderRow extends BookmarkRow implements BrowserLabel {
    private CreateFolderRow(BookmarkStore bookmarksmodel) {
        // The false flag makes isSelectable report false for this row.
        super(SimpleBookmarkItem.createNew("", ""), bookmarksmodel, false, (byte) 0);
    }

    CreateFolderRow(BookmarkStore bookmarksmodel, byte byte0) {
        this(bookmarksmodel);
    }

    @Override
    public final String getTitle(Resources resources) {
        return resources.getString(R.string.bookmarks_new_folder);
    }

    @Override
    public final int getType() {
        return BrowserEntryType.LABEL;
    }
}
