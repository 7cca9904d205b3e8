package unnamed;

import java.util.Set;

/**
 * Shows publishers related to one publisher; the list is only shown as loaded while the user
 * follows, and loading starts as soon as it is built.
 */
public final class RelatedLoader extends AbstractPublisherList implements FollowHandler {

    private boolean following;
    private final PublisherInfo publisher;

    /**
     * Creates a loader for the publishers related to the given publisher.
     *
     * @param publisher the publisher for which to load related publishers
     * @param type the card type to use for this list
     * @param controller the news feed controller used for loading
     * @param pageType the page type passed on to the list
     */
    public RelatedLoader(PublisherInfo publisher, PublisherCardType type, NewsFeedController controller, String pageType) {
        super(type, PageSource.RELATED, controller, pageType);
        this.publisher = publisher;
        load(null);
    }

    /**
     * Fetches related publishers; callback may be null and gets true on items, false on failure.
     */
    private void load(ValueConsumer<Boolean> callback) {
        SyncCallback delegate = new SyncCallback() {

            @Override
            public void onFailure() {
                setViewMode(AdapterState.IDLE);

                if (callback != null) {
                    callback.accept(false);
                }
            }

            @Override
            public void onSuccess(Set<PublisherInfo> items) {
                // Items arriving after the list is already shown are dropped so a visible list is
                // not replaced.
                if (viewMode != AdapterState.LOADED) {
                    updateItems(items);
                }

                if (callback != null) {
                    callback.accept(true);
                }
            }
        };

        NewsFeedController controller = repository;
        String id = publisher.publisherId;
        ContentStore service = controller.contentStore;
        SqliteHttpCache store = controller.prefs;
        // Without a device id no request is sent and neither delegate method runs, so the callback
        // is never answered.
        DeviceIdRequest endpoint = service.loader.value;

        // requests are only sent while a device id is available
        if (endpoint != null) {
            new RelatedPubsRequest(new RequestSender(service.session), endpoint, id, store)
                    .load(new RelatedPublishersCallback(service, delegate));
        }
    }

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        return new CarouselViewHolderFactory();
    }

    @Override
    public void follow(PublisherItem item, ValueConsumer<Boolean> callback) {
        following = true;

        // With nothing loaded yet, following triggers a fetch and reports success only if
        // updateItems managed to switch the view to loaded.
        if (getSize() == 0) {
            load(new ValueConsumer() {

                @Override
                public void accept(Object ignored) {
                    if (callback != null) {
                        callback.accept(viewMode == AdapterState.LOADED);
                    }
                }
            });
        } else {
            // no need to reload, setting view state is sufficient.
            setViewMode(AdapterState.LOADED);
            // Unlike the empty-list branch, this one calls the callback without a null check.
            callback.accept(true);
        }
    }

    @Override
    public void unfollow(PublisherItem item, ValueConsumer<Boolean> callback) {
        following = false;
        setViewMode(AdapterState.IDLE);
        callback.accept(true);
    }

    @Override
    public void checkAll(ValueConsumer<Boolean> callback) {
        load(callback);
    }

    @Override
    protected boolean isSingleSource() {
        return true;
    }

    @Override
    public void updateItems(Set<PublisherInfo> items) {
        super.updateItems(items);

        // Becomes visible only once following is set and at least one item exists; an empty result
        // leaves the view mode unchanged.
        if (following && getSize() > 0) {
            setViewMode(AdapterState.LOADED);
        }
    }
}
