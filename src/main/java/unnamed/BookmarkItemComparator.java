package unnamed;

import java.util.Comparator;

/**
 * The sorted order of the bookmark list: the special rows keep their place on top (parent folder,
 * device bookmarks, bookmarks bar, then the header), folders come before bookmarks, and each group
 * is ordered by title, ignoring case.
 */
final class BookmarkItemComparator implements Comparator<BookmarkPickerItem> {
    private final BookmarkListAdapter adapter;

    BookmarkItemComparator(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    private static int rank(BookmarkPickerItem item) {
        switch (item.type) {
            case PARENT_FOLDER:
                return 0;
            case ANDROID_BOOKMARKS_FOLDER:
                return 1;
            case BOOKMARKS_BAR_FOLDER:
                return 2;
            case HEADER:
                return 3;
            default:
                return item.isFolder() ? 4 : 5;
        }
    }

    @Override
    public int compare(BookmarkPickerItem a, BookmarkPickerItem b) {
        int byRank = rank(a) - rank(b);
        if (byRank != 0) {
            return byRank;
        }
        String titleA = a.getTitle(adapter.context.getResources());
        String titleB = b.getTitle(adapter.context.getResources());
        return String.CASE_INSENSITIVE_ORDER.compare(titleA == null ? "" : titleA, titleB == null ? "" : titleB);
    }
}
