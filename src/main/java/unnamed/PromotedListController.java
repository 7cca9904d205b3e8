/*
 * Scroll-anchor presenter over FeedItem2 cards that takes its range from the FeedSettings
 * singleton and registers a dismiss handler on the bus, which onDestroy unregisters.
 */
package unnamed;

public final class PromotedListController extends ScrollAnchorPresenter<FeedItem2, ContentItem> {
    private final DismissEventHandler busSubscriber = new DismissEventHandler(this);

    public PromotedListController() {
        super(FeedSettings.getInstance());
        EventBus.register(this.busSubscriber);
    }

    @Override
    protected final boolean accepts(AdapterItem adapterItem) {
        return adapterItem instanceof FeedItem2;
    }

    @Override
    public final void onDestroy() {
        EventBus.unregister(this.busSubscriber);
    }
}
