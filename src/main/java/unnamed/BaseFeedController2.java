package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base feed controller that implements logic for converting raw content items to adapter ones.
 */
public abstract class BaseFeedController2 implements StartPageSource {
    /**
     * Subclasses read this list, and FeedLoadCallback checks whether it is empty.
     */
    final List<AdapterItem> items = new ArrayList<>();

    private final AdapterObservers updateNotifier = new AdapterObservers();
    /**
     * Unlike TheaterFeedController, listeners are iterated directly, so one must not change the
     * set while it is being notified.
     */
    private final ListenerSet<IndexListener> listeners = new ListenerSet<>();
    private final CardStyle loader;
    protected final NewsFeedController config;
    private final PlayerController cardFactory;
    private final ViewTypeHolderFactory viewHolderFactory;
    private final PageSource sectionType;
    private int state = AdapterState.IDLE;

    BaseFeedController2(ViewTypeHolderFactory viewHolderFactory, NewsFeedController config, CardStyle loader, PlayerController cardFactory, PageSource sectionType) {
        this.viewHolderFactory = viewHolderFactory;
        this.config = config;
        this.loader = loader;
        this.cardFactory = cardFactory;
        this.sectionType = sectionType;
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return viewHolderFactory;
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        throw new UnsupportedOperationException();
    }


    @Override
    public final void addChangeListener(IndexListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        updateNotifier.addObserver(observer);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        updateNotifier.removeObserver(observer);
    }

    /**
     * Retrieves current state of adapter represented by feed controller.
     *
     * @return state for current page represented by feed controller which is one of:
     * <br/><br/>
     * <b>IDLE</b> initial state of adapter when it does not contain any items
     * <b>LOADED</b> succeeded loading of items
     * <b>EMPTY</b> loading has been finished and items list is empty
     */
    @Override
    public final int getCurrentIndex() {
        return state;
    }

    /**
     * Notifies listeners only when the state actually changes.
     */
    protected final void setState(int newState) {
        if (newState != state) {
            state = newState;
            int currentState = state;
            for (IndexListener listener : listeners) {
                listener.onIndexSelected(currentState);
            }
        }
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return null;
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return new ArrayList<>(items);
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Returns true only for a MultiUrlNewsItem not already in the list, despite the name. Every
     * current item is cast to VideoFeedItem, so any other item type in the list makes this
     * throw.
     */
    private boolean hasSection(ContentItem content) {
        if (content instanceof MultiUrlNewsItem) {
            for (AdapterItem curItem : items) {
                if (((VideoFeedItem) curItem).videoItem.equals(content)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Filters and converts input content items list to list of adapter items and appends result to
     * inner collection.
     *
     * @param contents content items list with sections
     */
    protected void addSections(List<ContentItem> contents) {
        // Recorded before appending so the insert range starts at the old end.
        int positionStart = items.size();
        List<AdapterItem> contentItems = new ArrayList<>();
        for (ContentItem contentItem : contents) {
            if (hasSection(contentItem)) {
                MultiUrlNewsItem multiUrlNewsItem = (MultiUrlNewsItem) contentItem;
                contentItems.add(new ContentItemType(config, multiUrlNewsItem, loader, cardFactory, null, null, sectionType, false));
            }
        }
        items.addAll(contentItems);
        // Notifies even when nothing was added, and then sets LOADED.
        updateNotifier.notifyInserted(positionStart, contentItems);
        setState(AdapterState.LOADED);
    }

    /**
     * Loads more items into inner collection for this feed controller.
     *
     * @param cb callback to receive information about success or failure of loading
     */
    public abstract void loadItems(ValueConsumer<Boolean> cb);

    /**
     * Creates adapter that could load more items into inner collection when requested.
     *
     * @param recyclerView recycler view holding adapter
     * @return new load more adapter that could load items from current feed controller
     */
    public final LoadMoreAdapter createLoader(RecyclerView recyclerView) {
        // Each "load more" request runs loadItems with the adapter's callback.
        LoadMoreAdapter adapter = new LoadMoreAdapter(this, recyclerView);
        adapter.setLoader(new MoreItemsLoader() {
            @Override
            public final Runnable load(final ValueConsumer<Boolean> cb) {
                return new Runnable() {
                    @Override
                    public void run() {
                        loadItems(cb);
                    }
                };
            }
        });
        return adapter;
    }
}
