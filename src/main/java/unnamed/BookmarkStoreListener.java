/*
 * Callbacks through which BookmarkStore reports changes; each names the affected entries and the
 * folders involved, and onReloaded signals a full reload.
 */
package unnamed;

import java.util.Collection;

public interface BookmarkStoreListener {
    void onItemAdded(BookmarkEntry entry, BookmarkFolder folder);
    void onItemMoved(BookmarkEntry entry, BookmarkFolder fromFolder, BookmarkFolder toFolder);
    void onFolderChanged(BookmarkFolder folder);
    void onItemsAdded(Collection<BookmarkEntry> entry, BookmarkFolder folder);
    void onItemsMoved(Collection<BookmarkEntry> entry, BookmarkFolder fromFolder, BookmarkFolder toFolder);
    void onItemRemoved(BookmarkEntry entry, BookmarkFolder folder);
    void onItemUpdated(BookmarkEntry entry, BookmarkFolder folder);
    void onReloaded();
}
