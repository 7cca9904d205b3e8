package unnamed;

import java.text.Collator;
import java.util.Comparator;

final class BookmarkItemComparator implements Comparator<BookmarkPickerItem> {
    final BookmarkListAdapter adapter;

    BookmarkItemComparator(BookmarkListAdapter adapter) {

        this.adapter = adapter;
    }

    /**
     * Higher rank sorts first: parent folder, then the special folders, then ordinary folders,
     * headers, and bookmarks. Unknown types get -1 and sort last.
     */
    private static int rankOf(BookmarkPickerItem item) {
        switch (item.type) {
            case NORMAL:
            case ANDROID_BOOKMARK:
                return item.isFolder() ? 2 : 0;
            case HEADER:
                return 1;
            case BOOKMARKS_BAR_FOLDER:
                return 3;
            case ANDROID_BOOKMARKS_FOLDER:
                return 4;
            case PARENT_FOLDER:
                return 5;
        }
        return -1;
    }

    @Override
    public final int compare(BookmarkPickerItem x, BookmarkPickerItem y) {
        if (x == y) {
            return 0;
        }
        int xRank = rankOf(x);
        int yRank = rankOf(y);
        if (xRank > yRank) {
            return -1;
        }
        if (yRank > xRank) {
            return 1;
        }
        // Items of equal rank are ordered by title using the collator of the default locale.
        return Collator.getInstance().compare(x.getTitle(adapter.context.getResources()),
                y.getTitle(adapter.context.getResources()));
    }

}
