/*
 * Keeps the fragment's folder stack valid as the store changes. A folder that is removed, or
 * reported among added items, is taken out of the stack, popping back a level when it is the shown
 * one. A reload trims the stack back to the root.
 */
package unnamed;

import java.util.Collection;

final class FolderStackSyncListener extends NoOpListener {
    final BookmarkBrowseFragment owner;

    private FolderStackSyncListener(BookmarkBrowseFragment bookmarkBrowseFragment) {
        this.owner = bookmarkBrowseFragment;
    }

    FolderStackSyncListener(BookmarkBrowseFragment bookmarkBrowseFragment, byte b) {
        this(bookmarkBrowseFragment);
    }

    private void removeFromStack(BookmarkEntry entry) {
        if (owner.folderStack.isEmpty() || !entry.isFolder()) {
            return;
        }
        int folderIndex = this.owner.folderStack.indexOf(new FolderWrapper((BookmarkFolder) entry));
        // The shown folder is popped through navigateUp so the list refreshes; a deeper entry is
        // removed in place, while index 0, the root, and folders not found (-1) stay.
        if (folderIndex == this.owner.folderStack.size() - 1) {
            this.owner.navigateUp();
        } else if (folderIndex > 0) {
            this.owner.folderStack.remove(folderIndex);
        }
    }

    @Override
    public final void onReloaded() {
        // For [root, A, B, C]: A then B are removed, leaving [root, C], and navigateUp pops C,
        // showing the root.
        for (int size = this.owner.folderStack.size(); size > 2; size = this.owner.folderStack.size()) {
            this.owner.folderStack.remove(1);
        }
        if (this.owner.folderStack.size() == 2) {
            this.owner.navigateUp();
        }
    }

    @Override
    public final void onItemRemoved(BookmarkEntry item, BookmarkFolder folder) {
        removeFromStack(item);
    }

    @Override
    public final void onItemsAdded(Collection<BookmarkEntry> items, BookmarkFolder folder) {

        for (BookmarkEntry item : items) {
            removeFromStack(item);
        }
    }
}
