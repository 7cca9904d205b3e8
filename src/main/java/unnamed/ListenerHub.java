package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hands each bookmark store event to every registered listener, in the order they were added.
 * Listeners may remove themselves while an event is being handed out.
 */
final class ListenerHub implements BookmarkStoreListener {
    final List<BookmarkStoreListener> listeners = new ArrayList<>();

    private List<BookmarkStoreListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onItemAdded(BookmarkEntry entry, BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemAdded(entry, folder);
        }
    }

    @Override
    public void onItemMoved(BookmarkEntry entry, BookmarkFolder fromFolder, BookmarkFolder toFolder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemMoved(entry, fromFolder, toFolder);
        }
    }

    @Override
    public void onFolderChanged(BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onFolderChanged(folder);
        }
    }

    @Override
    public void onItemsAdded(Collection<BookmarkEntry> entries, BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemsAdded(entries, folder);
        }
    }

    @Override
    public void onItemsMoved(Collection<BookmarkEntry> entries, BookmarkFolder fromFolder, BookmarkFolder toFolder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemsMoved(entries, fromFolder, toFolder);
        }
    }

    @Override
    public void onItemRemoved(BookmarkEntry entry, BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemRemoved(entry, folder);
        }
    }

    /** Listeners hear of a batch removal one entry at a time. */
    void onItemsRemoved(Collection<BookmarkEntry> entries, BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            for (BookmarkEntry entry : entries) {
                l.onItemRemoved(entry, folder);
            }
        }
    }

    @Override
    public void onItemUpdated(BookmarkEntry entry, BookmarkFolder folder) {
        for (BookmarkStoreListener l : snapshot()) {
            l.onItemUpdated(entry, folder);
        }
    }

    @Override
    public void onReloaded() {
        for (BookmarkStoreListener l : snapshot()) {
            l.onReloaded();
        }
    }

    /** The bar and the user root are new roots: listeners reload. */
    void onRootsChanged(FolderNode bar, FolderNode userRoot) {
        onReloaded();
    }
}
