/*
 * Feed controller for a category whose header factory sends bound items to an ArticleSource. Each
 * getAdapter call builds an ExpandableFeedList and makes it the ArticleSource's adapter listener.
 * It also exposes the list's callback group as contentLoader for FeedSectionController.
 */
package unnamed;

public final class RssFeedSection extends BaseFeedController {
    ContentLoaderBase contentLoader;
    private final ArticleSource itemSource;
    private final TabFactory2 pageCallbacks;

    public RssFeedSection(AdsRouter host, DiscoverCategory category,
            FeedCardActions actionListener, ArticleOpenHandler itemFactory,
            ArticleSource itemSource, TabFactory2 pageCallbacks) {
        // The header factory is a ListenerAdapterFactory, so bound articles reach itemSource
        // before the controller's listener.
        super(host, category, actionListener, new ListenerAdapterFactory(actionListener, itemSource), itemFactory);
        this.itemSource = itemSource;
        this.pageCallbacks = pageCallbacks;
    }

    @Override
    public final ExpandableAdapter getAdapter() {
        ExpandableFeedList list = new ExpandableFeedList(
                host.feedGraph(), viewFactory, itemFactory, pageCallbacks
        );
        // Each call replaces the ArticleSource's adapter listener, so only the newest list
        // receives its events.
        itemSource.adapterListener = list;
        // Null until getAdapter runs; FeedSectionController reads this field in its constructor.
        contentLoader = list.listAdapter;
        return list;
    }
}
