package unnamed;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The ancestor path of a bookmark folder, nearest parent first, kept as shallow copies so the path
 * is still known after the folders leave the store.
 */
final class ChildSource {
    final List<SimpleBookmarkFolder> folders;

    private ChildSource(List<SimpleBookmarkFolder> folders) {
        this.folders = folders;
    }

    static ChildSource of(BookmarkFolder folder) {
        List<SimpleBookmarkFolder> folders = new ArrayList<>();
        for (BookmarkFolder parent = folder.getParent(); parent != null; parent = parent.getParent()) {
            folders.add(SimpleBookmarkFolder.duplicate(parent));
        }
        return new ChildSource(folders);
    }

    /** The nearest stored ancestor that still exists in the store, else the store's root. */
    final BookmarkFolder resolve(BookmarkStore store) {
        for (SimpleBookmarkFolder ancestor : folders) {
            BookmarkEntry entry = store.findById(ancestor.getId());
            if (entry instanceof BookmarkFolder) {
                return (BookmarkFolder) entry;
            }
        }
        return store.getRoot();
    }
}
