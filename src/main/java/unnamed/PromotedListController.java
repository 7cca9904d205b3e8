package unnamed;

/**
 * Presenter for promoted cards, using the shared feed settings for its range.
 */
public final class PromotedListController extends ScrollAnchorPresenter<CardBase, ContentItem> {
    private final DismissEventHandler busSubscriber = new DismissEventHandler(this);

    public PromotedListController() {
        super(FeedSettings.getInstance());
        // Must be paired with the unregister in onDestroy, or the dispatcher keeps this controller
        // reachable.
        EventBus.register(this.busSubscriber);
    }

    @Override
    protected final boolean accepts(AdapterItem adapterItem) {
        return adapterItem instanceof CardBase;
    }

    @Override
    public final void onDestroy() {
        EventBus.unregister(this.busSubscriber);
    }
}
