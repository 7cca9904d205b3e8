/*
 * Loads a news item's children as clickable rows and reports its progress as a state index to
 * IndexListeners. refresh moves the state to LOADING, then either converts children that are
 * already present at once or asks the source to load its section and converts them when it shows.
 * loadItems replaces the row list, notifies range observers and sets LOADED. An empty load falls
 * back to IDLE. The StartPageSource lifecycle callbacks do nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class RemoteListController implements StartPageSource, ContentLoaderBase {
    final MultiUrlNewsItem source;
    final ItemSelectionListener selectionListener;
    private final CardStyle settings;
    private final NewsFeedController dataLoader;
    private final List<AdapterItem> items;
    private final ListenerSet<IndexListener> listeners;
    private final AdapterObservers itemHelper;
    private final PlayerController resources;
    /**
     * Holds AdapterState.IDLE, LOADING or LOADED; getCurrentIndex returns it as the index.
     */
    private int state;

    public RemoteListController(MultiUrlNewsItem source, NewsFeedController newsFeedController, CardStyle cardStyle, PlayerController resources, ItemSelectionListener selectionListener) {
        items = new ArrayList<>();
        listeners = new ListenerSet<>();
        itemHelper = new AdapterObservers();
        state = AdapterState.IDLE;
        this.source = source;
        dataLoader = newsFeedController;
        settings = cardStyle;
        this.resources = resources;
        this.selectionListener = selectionListener;
    }

    public final ViewTypeHolderFactory getPrimaryFactory() {
        return new ItemViewFactory2((byte) 0);
    }

    /**
     * Listeners hear only real changes; setting the same state twice notifies once.
     */
    final void setState(int state) {
        if (state != this.state) {
            this.state = state;
            for (IndexListener item : listeners) {
                item.onIndexSelected(this.state);
            }
        }
    }

    public final ViewTypeHolderFactory getSecondaryFactory() {
        // This source offers no secondary factory; callers must not ask for one.
        throw new UnsupportedOperationException();
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Only MultiUrlNewsItem children become rows; other items are skipped, and the state becomes
     * LOADED even when no row results.
     */
    final void loadItems(List<ContentItem> contentItems) {
        List<AdapterItem> adapterItemList = new ArrayList<>();
        for (ContentItem item : contentItems) {
            if (item instanceof MultiUrlNewsItem) {
                final MultiUrlNewsItem newsItem = (MultiUrlNewsItem) item;
                // A click first tells selectionListener about the item, then runs the row's own
                // click handling.
                adapterItemList.add(new ContentItemType(dataLoader, newsItem, settings, resources, null, null, PageSource.RELATED, false) {
                    public final void onItemClicked() {
                        selectionListener.onItemSelected(newsItem);
                        super.onItemClicked();
                    }
                });
            }
        }
        // The whole list is replaced: observers are told of the removal of the old rows, then of
        // the inserts starting at 0.
        itemHelper.notifyRemoved(0, items.size());
        items.clear();
        items.addAll(adapterItemList);
        itemHelper.notifyInserted(0, adapterItemList);
        setState(AdapterState.LOADED);
    }

    public final void addChangeListener(IndexListener listener) {
        listeners.add(listener);
    }

    public final void addObserver(RangeObserver observer) {
        itemHelper.addObserver(observer);
    }

    /**
     * A refresh while already LOADING is ignored. Example: children present gives IDLE, LOADING,
     * LOADED within this call; no children leaves LOADING until the section load calls back.
     */
    public final void refresh(ValueConsumer<Boolean> callback) {
        if (state != AdapterState.LOADING) {
            setState(AdapterState.LOADING);

            List<ContentItem> items = source.getChildren();
            if (items != null && !items.isEmpty()) {
                loadItems(items);
            } else {
                source.loadSection(new PageLifecycle() {
                    public final void onShow() {
                        List<ContentItem> contentItems = source.getChildren();
                        // Children still empty after loading are treated like a hide, returning
                        // the state to IDLE.
                        if (contentItems == null || contentItems.isEmpty()) onHide();
                        else loadItems(contentItems);
                    }

                    public final void onHide() {
                        setState(AdapterState.IDLE);
                    }
                }, new NewsfeedSource(dataLoader));
            }
        }
    }

    public final void removeChangeListener(IndexListener listener) {
        listeners.remove(listener);
    }

    public final void removeObserver(RangeObserver observer) {
        itemHelper.removeObserver(observer);
    }

    public final void onStart() {
    }

    public final int getCurrentIndex() {
        return state;
    }

    public final void onStop() {
    }

    public final ContentLoaderBase getDataSource() {
        return this;
    }

    public final int getSize() {
        return items.size();
    }

    public final void onDestroy() {
    }

    public final List<AdapterItem> getItemList() {
        // Returns a copy, so later loadItems calls do not change a list already handed out.
        return new ArrayList<>(items);
    }

    public final void onCreate() {
    }

    public final void onResume() {
    }

    public final void onRelease() {
    }

    public final void onPause() {
    }
}
