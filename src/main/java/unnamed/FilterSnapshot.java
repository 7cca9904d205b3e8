package unnamed;

final class FilterSnapshot {
    public final String url;
    public final int index;
    public final boolean isPrivate;
    public final boolean loading;
    public final PageMode pageMode;
    public final BrowsingMode browsingMode;
    public final boolean hasAd;
    public final boolean adActive;

    /**
     * Reads the ad from the tab itself.
     */
    FilterSnapshot(Tab tab) {
        this(tab, tab.getAd());
    }

    /**
     * Values are copied from the tab when built and do not track later changes.
     */
    FilterSnapshot(Tab tab, Event4 ad) {
        boolean present;
        boolean active = true;
        this.url = tab.getUrl();
        this.index = tab.getIndex();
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
        // Short-circuits on a null ad, so adActive is true only for a present ad that is shown or
        // loaded.
        if (!(this.hasAd && (ad.isShown() || ad.isLoaded()))) {
            active = false;
        }
        this.adActive = active;
    }
}
