package unnamed;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

/**
 * Makes a new bookmark folder, or renames and moves the given one.
 */
public final class NewFolderAction extends BookmarkAction {
    NewFolderAction() {
        super(R.string.bookmark_edit_folder_title);
    }

    @Override
    protected boolean isFolderAction() {
        return true;
    }

    @Override
    protected void store(String title, String url, BookmarkFolder folder) {
        if (node == null || store.findById(node.getId()) == null) {
            store.resolveFolder(SimpleBookmarkFolder.createFolder(title), folder);
        } else {
            // -2 keeps the folder's place when its parent stays the same.
            store.insertChildAt(SimpleBookmarkFolder.copyWithTitle((BookmarkFolder) node, title), folder, -2);
        }
    }
}
