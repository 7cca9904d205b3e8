/*
 * Loads curated publisher groups over the network and exposes them as a flat list of rows: a label
 * for each group, followed by one horizontal carousel for each publisher that has recommendations.
 * A refresh replaces the whole list and places a spinner row after the first group. Tapping that
 * spinner runs a load-more fetch, and the first group it returns replaces every row before the
 * spinner. The load state moves between IDLE, LOADING and LOADED and is pushed to index listeners,
 * while row insertions and removals go to range observers; the lifecycle callbacks do nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContentLoader implements SpinnerRetryListener, StartPageSource, ContentLoaderBase {
    private static final String TAG = ContentLoader.class.getSimpleName();
    /**
     * Changed only by applyLoadedData, and each change is followed by an observer notice with
     * matching positions.
     */
    final List<AdapterItem> items = new ArrayList<>();
    final AdapterObservers observers = new AdapterObservers();
    private final ListenerSet<IndexListener> listeners = new ListenerSet<>();
    private final ViewTypeHolderFactory primaryFactory;
    private final ViewTypeHolderFactory secondaryFactory;
    final QuerySelectedListener queryListener;
    private final CardStyle cardStyle;
    final NewsFeedController controller;
    private final PlayerController player;
    /**
     * One of the AdapterState values; getCurrentIndex reports it, and listeners hear of each
     * change.
     */
    private int state = AdapterState.IDLE;

    public ContentLoader(NewsFeedController host,
            CardStyle cardStyle, PlayerController player, QuerySelectedListener queryListener) {

        controller = host;
        this.cardStyle = cardStyle;
        this.player = player;
        primaryFactory = new BannerViewHolderFactory();
        secondaryFactory = new FeedViewHolderFactory();
        this.queryListener = queryListener;
    }

    /**
     * Returns the position of the first SpinnerItem, or -1 when there is none; for example,
     * [label, carousel, spinner, label] gives 2.
     */
    private static int indexOfSpinner(List<AdapterItem> items) {
        int index = -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SpinnerItem) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Builds the horizontal list for one publisher. A copy of the publisher, tagged with the
     * recommendation-page source, comes first, then one content card per recommendation, all drawn
     * by the secondary factory. The capacity leaves room for that extra header card.
     */
    private DimensionHelper buildSection(PublisherPageItem item) {
        List<AdapterItem> items = new ArrayList<>(item.recommendations.size() + 1);

        PublisherInfo p = PublisherInfo.copyWith(item.publisher, true);
        p.extra.source = PageSource.PUBLISHER_RECOMMENDATION_PAGE;
        items.add(new PublisherItem(p, controller, PublisherCardType.COMPOSITE_INNER_PUBLISHER));

        for (MultiUrlNewsItem recommendation : item.recommendations) {
            AdapterItem inner = new ContentItemType(controller, recommendation, cardStyle,
                    player, null, null, PageSource.PUBLISHER_RECOMMENDATION_PAGE, false);
            items.add(inner);
        }

        FixedAdapter adapter = new FixedAdapter(items, null, secondaryFactory);
        return new DimensionHelper(adapter, null, new DefaultPolicy());
    }

    /**
     * Listeners are notified only on a real change, so setting LOADING twice fires once.
     */
    private void setLoadStateInternal(int state) {
        if (state != this.state) {
            this.state = state;
            int newState = this.state;

            for (IndexListener secondaryListener : listeners) {
                secondaryListener.onIndexSelected(newState);
            }
        }
    }

    /**
     * A refresh marks the loader LOADING first and drops back to IDLE on failure; a load-more
     * leaves the state alone on failure. A success from either ends in LOADED. The callback, if
     * given, gets true on success and false on failure.
     */
    private void fetch(boolean loadMore, ValueConsumer<Boolean> callback) {

        if (!loadMore) {
            setLoadStateInternal(AdapterState.LOADING);
        }

        NewsFeedController controller = this.controller;
        ReplyListCallback delegate = new ReplyListCallback() {

            @Override
            public void onFailure() {
                if (!loadMore) {
                    setLoadStateInternal(AdapterState.IDLE);
                }

                if (callback != null) {
                    callback.accept(false);
                }
            }

            @Override
            public void onReplies(String query, List<ContentItem> items) {
                if (query != null && queryListener != null) {
                    queryListener.onQuerySelected(query);
                }

                // Rows are applied before the state turns LOADED, so listeners that react to
                // LOADED already see the new rows.
                applyLoadedData(ContentLoader.this, items, loadMore);
                setLoadStateInternal(AdapterState.LOADED);

                if (callback != null) {
                    callback.accept(true);
                }
            }
        };

        SessionHolder session = controller.syncManager;
        DeviceIdRequest deviceId = session.sessionProvider.value;

        // With no device id yet nothing is sent and the load is reported as failed.
        if (deviceId != null) {
            new CuratedPubsApi(new RequestSender(session.client), deviceId, controller.createDefaultKey(), loadMore)
                    .fetchCuratedPubs(delegate);
        } else {
            delegate.onFailure();
        }
    }

    /**
     * Each group is cast to NewsGroup and each article to PublisherPageItem. Publishers with no
     * recommendations get no carousel. For example, a refresh returning group A (two publishers
     * with recommendations) and group B (one) gives [A label, A1, A2, spinner, B label, B1]. A
     * load-more returning the same groups builds only [A label, A1, A2].
     */
    private static void applyLoadedData(ContentLoader loader, List groups, boolean loadMore) {
        List<AdapterItem> newItems = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            NewsGroup group = (NewsGroup) groups.get(i);
            newItems.add(new TypedLabelItem(group.title));

            for (ContentItem item1 : group.articles) {
                PublisherPageItem section = (PublisherPageItem) item1;

                if (!section.recommendations.isEmpty()) {
                    int num = section.contentHash;
                    DimensionHelper horizontalAdapter = loader.buildSection(section);
                    newItems.add(new CarouselCompositeItem(loader.controller, section, horizontalAdapter, num));
                }
            }

            // A load-more uses only the first returned group and adds no new spinner; a refresh
            // adds a spinner right after the first group.
            if (loadMore) {
                break;
            } else if (i == 0) {
                newItems.add(new SpinnerItem(loader::onRequest));
            }
        }

        // An empty result leaves the current rows untouched, even on a refresh.
        if (!newItems.isEmpty()) {
            if (loadMore) {
                int index = indexOfSpinner(loader.items);

                // With no spinner present there is no place to splice the new rows, so a load-more
                // result is dropped.
                if (index != -1) {
                    // Only the rows before the spinner are replaced, so the spinner and everything
                    // after it stay put; with the spinner at 3, observers get remove(0, 3) and
                    // then an insert of the new rows at 0.
                    loader.items.subList(0, index).clear();
                    loader.observers.notifyRemoved(0, index);
                    loader.items.addAll(0, newItems);
                    loader.observers.notifyInserted(0, newItems);
                }
            } else {
                // The old size is taken before clearing, so the removal notice covers every old
                // row.
                int itemCount = loader.items.size();
                loader.items.clear();
                loader.observers.notifyRemoved(0, itemCount);
                loader.items.addAll(newItems);
                loader.observers.notifyInserted(0, loader.items);
            }
        }
    }

    @Override
    public void onResume() {
        //do nothing
    }

    @Override
    public void onStart() {
        //do nothing
    }

    public void onCreate() {
        //do nothing
    }

    @Override
    public void onDestroy() {
        //do nothing
    }

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        return primaryFactory;
    }

    @Override
    public void onPause() {
        //do nothing
    }

    @Override
    public void onStop() {
        //do nothing
    }

    @Override
    public void attachRecyclerView(RecyclerView parent) {
        //do nothing
    }

    @Override
    public void addChangeListener(IndexListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addObserver(RangeObserver observer) {
        observers.addObserver(observer);
    }

    public void refresh(ValueConsumer<Boolean> callback) {
        // A refresh while LOADING is refused with false, so two full loads do not run at once;
        // loadMore has no such check.
        if (state != AdapterState.LOADING) {
            fetch(false, callback);
        } else if (callback != null) {
            callback.accept(false);
        }
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        return secondaryFactory;
    }

    @Override
    public void removeChangeListener(IndexListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeObserver(RangeObserver observer) {
        observers.removeObserver(observer);
    }

    public void clearItems() {
        //do nothing
    }

    @Override
    public void loadMore(ValueConsumer<Boolean> callback) {
        fetch(true, callback);
    }

    /** The spinner row after the first group was tapped: the next group is loaded. */
    @Override
    public void onRequest(ValueConsumer<Boolean> callback) {
        loadMore(callback);
    }

    @Override
    public int getCurrentIndex() {
        // The load state doubles as the current index.
        return state;
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return this;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public List<AdapterItem> getItemList() {
        // Returns a copy, so changes made to the result do not reach the rows or skip the observer
        // notices.
        return new ArrayList<>(items);
    }
}
