/*
 * Compares bookmark entries by their index in a children list. The list is taken from the parent
 * of the first entry inspected and cached for the comparator's lifetime, so results only make
 * sense for entries that share that parent. An entry that is not found gets index -1 and sorts
 * first.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders {@link BookmarkEntry}s by the order they appear in within their parent.
 */
final class NodeOrderComparator implements Comparator {
    private List<BookmarkEntry> cachedSiblings;

    NodeOrderComparator() {
    }

    private int indexInParent(BookmarkEntry node) {
        BookmarkFolder parent = node.getParent();
        if (cachedSiblings == null) {
            cachedSiblings = parent.getChildren();
        }
        return cachedSiblings.indexOf(node);
    }

    @Override
    public final int compare(Object first, Object second) {
        BookmarkEntry firstWrapper = (BookmarkEntry) first;
        BookmarkEntry secondWrapper = (BookmarkEntry) second;
        int firstIndex = indexInParent(firstWrapper);
        int secondIndex = indexInParent(secondWrapper);
        return firstIndex < secondIndex
                ? -1
                : (firstIndex > secondIndex ? 1 : 0);
    }
}
