/*
 * Empty BookmarkStoreListener: every callback does nothing, so a subclass overrides only the
 * events it cares about. onItemUpdated and onFolderChanged are final, so subclasses of this class
 * cannot react to updates or folder changes.
 */
package unnamed;

import java.util.Collection;

public class NoOpListener implements BookmarkStoreListener {
    @Override
    public void onItemAdded(BookmarkEntry added, BookmarkFolder parentFolder) {
    }

    @Override
    public final void onItemUpdated(BookmarkEntry updated, BookmarkFolder parentFolder) {
    }

    @Override
    public void onItemRemoved(BookmarkEntry removed, BookmarkFolder parentFolder) {
    }

    @Override
    public void onItemMoved(BookmarkEntry moved, BookmarkFolder originalParent, BookmarkFolder parentFolder) {
    }

    @Override
    public final void onFolderChanged(BookmarkFolder changed) {
    }

    @Override
    public void onReloaded() {
    }

    @Override
    public void onItemsAdded(Collection<BookmarkEntry> added, BookmarkFolder parentFolder) {
    }

    @Override
    public void onItemsMoved(Collection<BookmarkEntry> moved, BookmarkFolder originalParent, BookmarkFolder parentFolder) {
    }
}
