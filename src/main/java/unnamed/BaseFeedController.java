/*
 * Controller for one article feed, built either from a category or from a list of source ids. It
 * keeps the feed request, a footer holder factory for large articles and a header factory. Header
 * clicks pass through an internal listener that forwards to whatever listener setItemListener
 * stored last. Last-update times are read and saved under the feed request, and each getAdapter
 * call returns a fresh FeedItemList2.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class BaseFeedController implements ListController {
    final AdsRouter host;
    final ViewTypeHolderFactory viewFactory;
    final ArticleOpenHandler itemFactory;
    private final KeyedValue feed;
    private final ViewTypeHolderFactory adapter;
    /**
     * Wraps this controller, so the factories can be built in the constructor before any click
     * listener is set.
     */
    private CardClickListener2 internalListener = new DelegatingClickListener(this);
    /**
     * Null until setItemListener is called; DelegatingClickListener then drops bound events.
     */
    CardClickListener2 clickListener;

    BaseFeedController(AdsRouter host, DiscoverCategory category,
            FeedCardActions actionListener,
            AdapterFactory adapterFactory, ArticleOpenHandler itemFactory) {
        this.host = host;
        this.itemFactory = itemFactory;
        // The category feed comes from the host's feed graph.
        feed = this.host.feedGraph().createCategoryRequest(category);

        viewFactory = new LargeArticleHolderFactory(actionListener);
        // The header factory comes from the supplied AdapterFactory and reports through
        // internalListener.
        adapter = adapterFactory.createAdapter(internalListener);
    }

    public BaseFeedController(AdsRouter host, int[] sourceIds,
            FeedCardActions actionListener, ArticleOpenHandler itemFactory) {
        this.host = host;
        this.itemFactory = itemFactory;

        // The source ids form the feed key, so the same ids in the same order share a key.
        String feedTopic = buildFeedKey(sourceIds);

        DiscoverManager feedGraph = this.host.feedGraph();
        feed = new ArticleIdsRequest(feedGraph, feedTopic, sourceIds);

        viewFactory = new LargeArticleHolderFactory(actionListener);
        // The id-based controller builds its header factory directly instead of using an
        // AdapterFactory.
        adapter = new ItemViewFactory(actionListener, internalListener);
    }

    /**
     * Folds the ids with seed 17 and multiplier 31: {1, 2} gives 17*31+1 = 528, then 528*31+2 =
     * 16370, so "rss16370". An empty array gives "rss17", and the int arithmetic wraps on
     * overflow, which can yield a negative number.
     */
    private static String buildFeedKey(int[] sourceIds) {
        int hash = 17;
        for (int id : sourceIds) {
            hash = hash * 31 + id;
        }
        return "rss" + Integer.toString(hash);
    }

    @Override
    public ExpandableAdapter getAdapter() {
        return new FeedItemList2(host.feedGraph(), itemFactory);
    }

    @Override
    public final void attachRecyclerView(RecyclerView rv) {
        RecyclerView.RecycledViewPool rvp = rv.getRecycledViewPool();
        // Lets the RecyclerView pool keep up to 10 spare article holders.
        rvp.setMaxRecycledViews(ArticleItem.viewType, 10);
    }

    @Override
    public final void setItemListener(CardClickListener2 listener) {
        clickListener = listener;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final FeedSelection getSelection() {
        return new FeedSelection(host, feed);
    }

    @Override
    public final ViewTypeHolderFactory getHeaderDecor() {
        return adapter;
    }

    @Override
    public final ViewTypeHolderFactory getFooter() {
        return viewFactory;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final long getLastUpdateTime() {
        // The update period is stored per feed request and read back here.
        return DiscoverCookieSource.getUpdatePeriodStart(feed);
    }

    @Override
    public final void invalidate() {
        // Saves a new update-period start for this feed, which later getLastUpdateTime calls
        // return.
        DiscoverCookieSource.saveUpdatePeriodStart(feed);
    }

    @Override
    public final boolean isEmpty() {
        return feed.isEnabled();
    }
}
