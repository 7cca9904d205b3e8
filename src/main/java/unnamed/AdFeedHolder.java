package unnamed;

/**
 * Ties a feed's ad list controller to the ads controller for the feed's life: it is a lifecycle
 * child of the feed, and when the feed becomes visible the controller's active ad is refreshed.
 */
final class AdFeedHolder implements ContentLoaderBase {
    private final AdsManager manager;
    /** Set right after construction; the controller and this holder refer to each other. */
    ItemListController listController;

    AdFeedHolder(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVisible() {
        manager.refreshActiveAd();
    }

    @Override
    public void onDestroy() {
        listController = null;
    }
}
