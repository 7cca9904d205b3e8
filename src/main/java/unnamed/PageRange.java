/*
 * Holds a layout manager and public start and end pages; the byte argument is ignored.
 */
package unnamed;

import com.opera.android.favorites.gridpager.GridPagerLayoutManager;

public final class PageRange {
    final GridPagerLayoutManager layoutManager;
    public int startPage;
    public int endPage;

    private PageRange(GridPagerLayoutManager pLayoutManager) {
        layoutManager = pLayoutManager;
    }

    public PageRange(GridPagerLayoutManager pLayoutManager, byte b) {
        this(pLayoutManager);
    }
}
