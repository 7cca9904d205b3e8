/*
 * Folder row of the picker hierarchy that builds its child rows on request and can still find a
 * parent after its folder has left the store. loadChildren wraps each child entry as a folder row
 * or an item row. It may also prepend the manager's bar folder and insert a CreateFolderRow at an
 * index taken from BookmarkUtils.getExtraCount. childSource is captured from the folder at
 * construction and supplies the stored ancestors that getParentFolder falls back on.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

import java.util.ArrayList;
import java.util.List;

/** Folder node in the bookmarks hierarchy UI. */
public final class BookmarkFolderRow extends BookmarkRow implements BrowserFolder<BookmarkRow> {
    final ChildSource childSource;

    private BookmarkFolderRow(BookmarkFolder folder, BookmarkStore store, boolean selectable) {
        super(folder, store, selectable, (byte) 0);
        childSource = ChildSource.of(folder);
    }

    BookmarkFolderRow(BookmarkFolder bookmarksfolder, BookmarkStore bookmarksmodel, boolean flag, byte byte0) {
        this(bookmarksfolder, bookmarksmodel, flag);
    }

    @Override
    public final String getTitle(Resources resources) {
        return BookmarkUtils.getFolderTitle((BookmarkFolder) node, resources);
    }

    @Override
    public final void loadChildren(String as[], ValueConsumer<List<BookmarkRow>> listener) {
        BookmarkFolder folder = (BookmarkFolder) node;
        List<BookmarkEntry> children = folder.getChildren();
        List<BookmarkRow> result = new ArrayList<>(children.size());
        // A value of -1 means no extra row; otherwise it is the insertion index, which shifts by
        // one when the bar folder is prepended. For example, index 0 becomes 1 once the bar folder
        // is added, so the new row lands after the bar folder.
        int extraIndex = BookmarkUtils.getExtraCount(folder);
        // The cast requires every store given to this row to be a BookmarkManager.
        BookmarkManager manager = (BookmarkManager) store;
        // Prepend the manager's bar folder.
        if (folder.isExpandable() && BookmarkUtils.isSyncEnabled(manager)) {
            result.add(create(manager.getBarFolder(), manager, true));
            if (extraIndex >= 0) {
                ++extraIndex;
            }
        }
        for (BookmarkEntry entry : children) {
            BookmarkRow row;
            if (entry.isFolder()) {
                row = BookmarkRow.create((BookmarkFolder) entry, manager, true);
            } else {
                row = new BookmarkItemRow((BookmarkItem) entry, manager);
            }
            result.add(row);
        }
        // The create-folder row is inserted only when the folder reports hidden entries, and the
        // cast assumes the folder is a FolderNode whenever extraIndex is non-negative.
        if (extraIndex >= 0 && ((FolderNode) folder).getHiddenCount() > 0) {
            result.add(extraIndex, new CreateFolderRow(manager, (byte) 0));
        }
        listener.accept(result);
    }

    @Override
    public final int getType() {
        return BrowserEntryType.FOLDER;
    }

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final boolean isOpenable() {

        return true;
    }

    @Override
    public final BrowserFolder<BookmarkRow> getParentFolder() {
        BookmarkFolder parent = node.getParent();
        if (parent == null) {
            // Fall back to the first stored ancestor that still exists, else the root.
            for (SimpleBookmarkFolder ancestor : childSource.folders) {
                BookmarkEntry entry = store.findById(ancestor.getId());
                if (entry instanceof BookmarkFolder) {
                    parent = (BookmarkFolder) entry;
                    break;
                }
            }
            if (parent == null) {
                parent = store.getRoot();
            }
        }
        // The parent row returned is always selectable, even when it is a fallback ancestor or the
        // root.
        return create(parent, store, true);
    }

    @Override
    public final boolean acceptsNewFolders() {
        return ((BookmarkFolder) node).isExpandable();
    }
}
