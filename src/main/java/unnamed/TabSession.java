package unnamed;

/**
 * The page view of one tab and what the tab keeps while it has none: the tab's browsing mode, the
 * page mode (engine) that its view has or will get, and the history saved from the last view (or
 * restored from the session) until a view takes it over.
 */
final class TabSession {
    final TabImpl tab;
    BrowsingMode browsingMode;
    TabContentView view;
    EntryList savedHistory;
    private PageMode pageMode;

    TabSession(TabImpl tab, BrowsingMode browsingMode, EntryList history) {
        this.tab = tab;
        this.browsingMode = browsingMode;
        this.savedHistory = history;
    }

    /** For a tab that starts with a view made elsewhere (set right after). */
    TabSession(TabImpl tab) {
        this(tab, BrowsingMode.Default, null);
    }

    /**
     * The view's page mode, else the one kept; with resolve set, a tab that has neither gets the
     * mode that its current url asks for.
     */
    final PageMode getPageMode(boolean resolve) {
        if (view != null) {
            return view.getPageMode();
        }
        if (pageMode == null && resolve) {
            pageMode = tab.resolvePageMode(tab.pageUrl, null, null);
        }
        return pageMode;
    }

    final void setPageMode(PageMode mode) {
        pageMode = mode;
        if (view != null) {
            view.setPageMode(mode);
        }
    }

    /**
     * The new view takes over the saved history (the tab restores it into the view); its browsing
     * mode is kept for the views that come after it.
     */
    final void setView(TabContentView newView) {
        view = newView;
        if (newView != null) {
            browsingMode = newView.getBrowsingMode();
            pageMode = newView.getPageMode();
            savedHistory = null;
        }
    }

    /** Drops the view and keeps its history and page mode for the next one. */
    final void releaseView() {
        if (view != null) {
            TabContentView old = view;
            savedHistory = old.getHistory(true);
            pageMode = old.getPageMode();
            view = null;
            old.destroy();
        }
    }

    final int getViewCount() {
        return view != null ? 1 : 0;
    }

    final void requestScreenshot(ResultListener2 listener) {
        tab.captureScreenshot(listener);
    }
}
