package unnamed;

import com.opera.android.bookmarks.SimpleBookmarkItem;

/**
 * Makes a new bookmark, or edits the given one.
 */
public final class NewItemAction extends BookmarkAction {
    NewItemAction() {
        super(R.string.bookmark_edit_title);
    }

    @Override
    protected boolean isFolderAction() {
        return false;
    }

    @Override
    protected void store(String title, String url, BookmarkFolder folder) {
        // An entry that is not in the store yet (such as the page to bookmark) is added as new.
        if (node == null || store.findById(node.getId()) == null) {
            store.moveChild(SimpleBookmarkItem.createNew(title, url), folder);
        } else {
            // -2 keeps the entry's place when the folder stays the same.
            store.insertChildAt(SimpleBookmarkItem.copyWith((BookmarkItem) node, title, url), folder, -2);
        }
    }
}
