/*
 * Contract for the bookmark model, covering lifecycle, listener registration, lookup by id and
 * tree edits such as add, insert, move and remove.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;

public interface BookmarkStore {
    /**
     * Simple class name, usable as a log tag.
     */
    static final String TAG = BookmarkStore.class.getSimpleName();

    void initialize(Context context);
    boolean isLoaded();
    /** Records that the user has opened the bookmarks UI. */
    void markChanged();
    void refresh();
    void addListener(BookmarkStoreListener listener);
    void removeListener(BookmarkStoreListener listener);
    void postTask(Runnable task);
    Runnable wrapCallback(Runnable callback);
    BookmarkFolder getRoot();
    /**
     * Callers in these files treat a null result as the entry no longer being in the store.
     */
    BookmarkEntry findById(long id);
    BookmarkFolder resolveFolder(BookmarkFolder folder, BookmarkFolder candidate);
    void addChild(BookmarkEntry entry, BookmarkFolder parent);
    void insertChildAt(BookmarkEntry entry, BookmarkFolder parent, int position);
    void insertAt(BookmarkEntry entry, int position);
    BookmarkEntry moveChild(BookmarkEntry entry, BookmarkFolder parent);
    void addItems(Collection<BookmarkEntry> entry, BookmarkFolder host);
    void removeItems(Collection<BookmarkEntry> entry);
    void save();
}
