/*
 * Store listener that keeps the picker's current folder valid. An addition that includes the
 * folder being shown moves the picker up first. Any event naming a folder reloads the view when
 * that folder is the one shown, then steps up until the current row's folder exists in the store
 * again. A full reload steps up once whenever a folder is shown.
 */
package unnamed;

import java.util.Collection;

/** Delegate for {@link BookmarkStoreListener} events. */
final class PickerModelObserver extends NoOpListener {
    final BookmarkFolderPickerFragment owner;

    private PickerModelObserver(BookmarkFolderPickerFragment picker) {
        owner = picker;
    }

    PickerModelObserver(BookmarkFolderPickerFragment picker, byte b) {
        this(picker);
    }

    private void handleFolderChange(BookmarkFolder folder) {
        BookmarkFolderRow _row = (BookmarkFolderRow) owner.currentNode;
        if (_row != null && ((BookmarkFolder)_row.node).equals(folder)) {
            owner.reloadCurrent();
        }
        // Each navigateUp changes currentNode, so the loop reads it again and stops at a folder
        // that still exists or once there is no current row.
        for (; _row != null && !owner.isNodeValid(_row); _row = (BookmarkFolderRow) owner.currentNode) {
            owner.navigateUp();
        }
    }

    @Override
    public final void onReloaded() {
        if ((BookmarkFolderRow) owner.currentNode != null) {
            owner.navigateUp();
        }
    }

    @Override
    public final void onItemAdded(BookmarkEntry node, BookmarkFolder parent) {
        BookmarkFolderRow _row = (BookmarkFolderRow) owner.currentNode;
        if (_row != null && node.equals((BookmarkFolder) _row.node)) {
            owner.navigateUp();
        }
        handleFolderChange(parent);
    }

    @Override
    public final void onItemMoved(BookmarkEntry node, BookmarkFolder oldParent, BookmarkFolder newParent) {
        // For moves only the old parent is checked; the destination folder is not reloaded.
        handleFolderChange(oldParent);
    }

    @Override
    public final void onItemsAdded(Collection<BookmarkEntry> nodes, BookmarkFolder parent) {
        BookmarkFolderRow _row = (BookmarkFolderRow) owner.currentNode;
        if (_row != null && nodes.contains((BookmarkFolder) _row.node)) {
            owner.navigateUp();
        }
        handleFolderChange(parent);
    }

    @Override
    public final void onItemsMoved(Collection<BookmarkEntry> node, BookmarkFolder oldParent, BookmarkFolder newParent) {
        handleFolderChange(oldParent);
    }

    @Override
    public final void onItemRemoved(BookmarkEntry bookmarksnode, BookmarkFolder bookmarksnode1) {
        handleFolderChange(bookmarksnode1);
    }
}
