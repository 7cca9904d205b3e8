/*
 * Holds the excluded entries as a list: a single entry, an empty list when that entry is null, or
 * the caller's list assigned as given.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rejects rows that are one of the given folders or lie inside one of them. */
abstract class BookmarkListFilter implements NodeFilter {
    protected final List<BookmarkEntry> items;

    BookmarkListFilter(BookmarkEntry entry) {
        if (entry != null) {
            items = Arrays.asList(new BookmarkEntry[]{entry});
        } else {
            items = Collections.emptyList();
        }
    }

    BookmarkListFilter(List<BookmarkEntry> entries) {
        items = entries;
    }

    @Override
    public final boolean accept(Object obj) {
        BookmarkFolderRow row = (BookmarkFolderRow) obj;
        for (BookmarkEntry item : items) {
            // Null and non-folder entries are skipped, so only folders can exclude a row; the row
            // is rejected when it is that folder or lies inside it according to isInFolder.
            if (item == null
                    || !item.isFolder()
                    || !item.equals(row.node) && !row.node.isInFolder((BookmarkFolder) item)) {
                continue;
            }
            return false;
        }
        return true;
    }
}
