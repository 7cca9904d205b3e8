package unnamed;

/**
 * Where a text selection on a compressed page starts: the page and the point (in page
 * coordinates) that was pressed. The selection view and its menu are built from it.
 */
public final class ObmlSelectionSource implements Titled {
    public final PageView page;
    public final int x;
    public final int y;

    public ObmlSelectionSource(PageView page, int x, int y) {
        this.page = page;
        this.x = x;
        this.y = y;
    }

    @Override
    public final String getTitle() {
        return page.currentUrl;
    }

    @Override
    public final TabContentView getContentView() {
        return page;
    }

    @Override
    public final void refresh() {
        page.scheduleRender();
    }
}
