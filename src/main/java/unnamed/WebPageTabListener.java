package unnamed;

/**
 * Follows the tabs for a web view page: when the tab that shows the page is closed, the page stops
 * loading (nothing is left to show it).
 */
final class WebPageTabListener implements TabListener {
    final WebPage page;

    WebPageTabListener(WebPage page) {
        this.page = page;
    }

    /** The tab was taken out of the manager (see TabListener). */
    @Override
    public final void onTabAdded(Tab tab) {
        TabController controller = page.webUiListener;
        if (controller != null && controller.getTab() == tab && !page.destroyed) {
            page.stopLoading();
        }
    }

    @Override
    public final void onTabRemoved(Tab tab) {
    }

    @Override
    public final void onTabMoved(Tab tab, int index, boolean flag) {
    }

    @Override
    public final void onTabSwapped(Tab tab, Tab otherTab) {
    }
}
