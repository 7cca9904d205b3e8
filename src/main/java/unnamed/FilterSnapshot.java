package unnamed;

final class FilterSnapshot {
    public final String url;
    public final String title;
    public final NavigationType navigationType;
    public final int index;
    public final boolean isPrivate;
    public final boolean loading;
    public final PageMode pageMode;
    public final BrowsingMode browsingMode;
    public final boolean hasAd;
    public final boolean adActive;

    /**
     * Reads the page from the tab itself.
     */
    FilterSnapshot(Tab tab) {
        this(tab, tab.getLastEvent());
    }

    /**
     * Values are copied from the tab when built and do not track later changes.
     */
    FilterSnapshot(Tab tab, TabContentView ad) {
        boolean present;
        boolean active = true;
        this.url = tab.getUrl();
        this.title = tab.getTitle();
        // A tab that can go back came to this page from another one.
        this.navigationType = this.url == null ? NavigationType.UNKNOWN
                : tab.canGoBack() ? NavigationType.NAVIGATION_ACTION : NavigationType.FIRST_PAGE_LOAD;
        this.index = tab.getId();
        this.isPrivate = tab.isPrivate();
        this.loading = tab.isLoading();
        this.pageMode = tab.getPageMode();
        this.browsingMode = tab.getBrowsingMode();
        if (ad != null) {
            present = true;
        } else {
            present = false;
        }
        this.hasAd = present;
        // Short-circuits on a null page, so adActive is true only for a present page that shows
        // content.
        if (!(this.hasAd && ad.hasContent())) {
            active = false;
        }
        this.adActive = active;
    }
}
