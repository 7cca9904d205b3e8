/*
 * Hosts a vertical feed list backed by a FeedItemSource that a subclass supplies, keeps the list
 * in step with that source and loads more content on demand. onCreate builds the adapter and
 * registers an observer that turns each source change into the matching adapter notification.
 * createView and onViewCreated then inflate the layout, wire pull-to-refresh, the decoration and
 * the view types, and start a first refresh when the source is empty. loadData reloads the whole
 * source and settles the refresh indicators. accept looks ahead of a bound holder for a type-3
 * row, and fetchFor expands that row in place.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.LayoutManager;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public abstract class FeedFragment extends FragmentDelegate implements ItemConsumer {
    protected ItemAdapter<FeedItem<?>> adapter;
    protected FeedRecyclerView recyclerView;
    /**
     * Null when the layout has no gesture handler, and again after onDestroyView; each use in this
     * class checks for null first.
     */
    RefreshHelper refreshHelper;
    private RefreshView refreshView;
    /**
     * Number of rows that accept scans ahead of a bound holder for a type-3 row; onCreate sets it
     * to 5.
     */
    protected int pageSize;

    public abstract int getLayoutResId();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), parent, false);
        this.recyclerView = (FeedRecyclerView) rootView.findViewById(R.id.items);
        SwipeRefreshGestureHandler gestureHandler = (SwipeRefreshGestureHandler) rootView.findViewById(R.id.gesture_handler);
        this.refreshView = (RefreshView) rootView.findViewById(R.id.refresh_view);
        // Pull-to-refresh is wired only when the layout provides a gesture handler. The helper
        // then drives the refresh view and receives the gesture's refresh requests.
        if (gestureHandler != null) {
            this.refreshHelper = new RefreshHelper(this.refreshView, this.recyclerView) {
                @Override
                protected final String getRefreshText(Resources resources) {
                    return resources.getString(R.string.refresh_view_feed_status);
                }
            };
            gestureHandler.refreshListener = this.refreshHelper;
            gestureHandler.contentView = this.recyclerView;
        }
        // The durations for adding an item and for the horizontal slide come from integer
        // resources of the parent's Resources.
        this.recyclerView.setItemAnimator(new SlideItemAnimator(new AnimationTimings2(parent.getResources().getInteger(R.integer.startpage_item_add_duration), parent.getResources().getInteger(R.integer.horizontal_list_slide_duration)), 0));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = createAdapter();
        this.pageSize = 5;
        // Each callback passes the change to the adapter first. The list is re-initialised only
        // when isViewReady holds, because onDestroyView sets recyclerView to null.
        getDataSource().addObserver(new ListChangeObserver() {
            @Override
            public final void onCleared() {
                FeedFragment.this.adapter.notifyDataSetChanged();
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onReplaced(int position, Object object) {
                FeedItem feedItem = (FeedItem) object;
                FeedFragment.this.adapter.notifyItemChanged(position, feedItem);
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onInserted(int position) {
                FeedFragment.this.adapter.notifyItemInserted(position);
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onRemoved(int position) {
                FeedFragment.this.adapter.notifyItemRemoved(position);
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onRangeReplaced(int position, Collection collection) {
                FeedFragment.this.adapter.notifyItemRangeChanged(position, collection.size());
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onRangeInserted(int position, Collection collection) {
                FeedFragment.this.adapter.notifyItemRangeInserted(position, collection.size());
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onRangeRemoved(int size) {
                // Range removals are reported from position 0: removing 3 items notifies positions
                // 0 to 2.
                FeedFragment.this.adapter.notifyItemRangeRemoved(0, size);
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }

            @Override
            public final void onDataSetChanged(Collection collection) {
                FeedFragment.this.adapter.notifyDataSetChanged();
                if (FeedFragment.this.isViewReady()) {
                    recyclerView.initialize();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView.setLayoutManager(createLayoutManager());
        DividerItemDecoration decoration = new DividerItemDecoration();
        // Orientation 0 makes the decoration use its horizontal draw pass.
        decoration.setOrientation(0);
        this.recyclerView.addItemDecoration(decoration);
        if (this.refreshHelper != null) {
            // A pull-to-refresh reloads the whole source through loadData, with no further
            // callback.
            this.refreshHelper.setListener(new RefreshListener() {
                @Override
                public final void onRefreshRequested() {
                    loadData((DataCallback) null);
                }
            });
        }
        this.recyclerView.setAdapter(this.adapter);
        setupAdapter(this.adapter);
        this.adapter.itemClickListener = new FeedItemEventListener(this);
        // The first refresh runs only when the source is empty; a source that already holds items
        // is shown as it is.
        if (getDataSource().size() == 0) {
            getDataSource().refresh(new DataCallback() {
                private final DataCallback next = null;

                @Override
                public final void onSuccess(List<FeedItem<?>> items) {
                    // On success, the refresh indicator is started when a refresh helper exists,
                    // and the items are applied.
                    if (refreshHelper != null) {
                        // The indicator is started only if it is not already running, so a pull
                        // that is already in progress is not restarted.
                        if (!refreshHelper.isRefreshing()) {
                            refreshHelper.startRefresh();
                        }
                    }
                    // The fetched items replace the source's contents, and a type-2 row is
                    // appended when none of them is flagged. loadData then runs a second refresh,
                    // which also stops the indicator.
                    getDataSource().clear();
                    getDataSource().addAll(items);
                    if (!getDataSource().hasFlaggedItem()) {
                        getDataSource().addItem(new FeedItem(2, UUID.randomUUID().toString(), null));
                    }
                    loadData((DataCallback) null);
                    if (this.next != null) {
                        this.next.onSuccess(items);
                    }
                }

                @Override
                public final void onError(int code, String errorText) {
                    // On failure a type-1 row, drawn by ErrorHolder, is appended with a random id.
                    // The indicator is stopped, and a full reload is still attempted.
                    getDataSource().addItem(new FeedItem(1, UUID.randomUUID().toString(), null));
                    if (refreshHelper != null) {
                        refreshHelper.setRefreshing(false);
                    }
                    loadData((DataCallback) null);
                    if (this.next != null) {
                        this.next.onError(code, errorText);
                    }
                }
            });
        }
        this.recyclerView.listener = this;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Type 3 maps to PullSpinnerHolder rows, which accept hands to fetchFor. Type 1 maps to the
     * error row that the first refresh appends on failure. Type 2 maps to the text row added when
     * no item is flagged.
     */
    public void setupAdapter(ItemAdapter<FeedItem<?>> adapter) {
        adapter.registerViewType(3, PullSpinnerHolder.FACTORY);
        adapter.registerViewType(1, ErrorHolder.FACTORY);
        adapter.registerViewType(2, TextItemHolder.FACTORY);
    }

    public void onItemAction(StableIdItemHolder<FeedItem<?>> h, View view, FeedItem<?> item, String action) {
        // Handles only the "holder" action on BaseContent items. ContentItem2 goes to
        // onContentClicked; other content goes to onSocialClick, and only when its artifactId is
        // non-empty. All other events are ignored.
        if ("holder".equals(action) && (item.data instanceof BaseContent)) {
            BaseContent content = (BaseContent) item.data;
            if (content instanceof ContentItem2) {
                AppContext.getComponent().getFeedController().onContentClicked((ContentItem2) content);
            } else if (!TextUtils.isEmpty(content.artifactId)) {
                AppContext.getComponent().getFeedController().onSocialClick(content);
            }
        }
    }

    /**
     * Reloads the source. On success or failure it ends both the refreshing and the loading state
     * of the helper before the optional callback runs.
     */
    public void loadData(final DataCallback callback) {
        getDataSource().refresh(new DataCallback() {
            @Override
            public final void onSuccess(List<FeedItem<?>> items) {
                if (refreshHelper != null) {
                    if (refreshHelper.refreshing) {
                        refreshHelper.setRefreshing(false);
                    }
                    refreshHelper.setLoading(false);
                }
                // Success replaces all items and appends a type-2 row when no item is flagged.
                getDataSource().clear();
                getDataSource().addAll(items);
                if (!getDataSource().hasFlaggedItem()) {
                    getDataSource().addItem(new FeedItem(2, UUID.randomUUID().toString(), null));
                }
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            @Override
            public final void onError(int code, String errorText) {
                if (refreshHelper != null) {
                    if (refreshHelper.refreshing) {
                        refreshHelper.setRefreshing(false);
                    }
                    refreshHelper.setLoading(false);
                }
                // On failure the existing items are kept if one of them is flagged; otherwise the
                // list is reduced to a single type-2 row.
                if (!getDataSource().hasFlaggedItem()) {
                    getDataSource().clear();
                    getDataSource().addItem(new FeedItem(2, UUID.randomUUID().toString(), null));
                }
                if (callback != null) {
                    callback.onError(code, errorText);
                }
            }
        });
    }

    /**
     * Flag 16 marks the row as being fetched, so accept does not start a second fetch for it; both
     * outcomes clear the flag.
     */
    public void fetchFor(final FeedItem<PageInfo2> item) {
        item.addFlag(16);
        getDataSource().applyUpdate(item, new DataCallback() {
            @Override
            public final void onSuccess(List<FeedItem<?>> items) {
                item.removeFlag(16);
                // The row's index is looked up again after the fetch. If the row is no longer in
                // the source (index -1), the fetched items are dropped.
                int index = getDataSource().indexOf(item);
                if (index >= 0) {
                    getDataSource().insertItems(index, items);
                }
            }

            @Override
            public final void onError(int i, String str) {
                item.removeFlag(16);
            }
        });
    }

    @Override
    public final void accept(FeedViewHolder<?> holder) {
        int position = holder.getAdapterPosition();
        // Position -1 means the holder has no adapter position, so nothing is scanned.
        if (position != -1) {
            // Look ahead up to pageSize items for a type-3 item that is not already being fetched.
            for (int i = 0; position < this.adapter.getItemCount() && i < this.pageSize; i++) {
                FeedItem<?> item = getDataSource().get(position);
                boolean canFetchMore = item.type == 3 && !item.hasFlag(16);
                if (!canFetchMore) {
                    position++;
                } else {
                    fetchFor(getDataSource().get(position));
                    return;
                }
            }
        }
    }

    protected final ItemAdapter<FeedItem<?>> getAdapter() {
        return this.adapter;
    }

    public ItemAdapter<FeedItem<?>> createAdapter() {
        return new ItemAdapter(getDataSource());
    }

    public abstract FeedItemSource getDataSource();

    public LayoutManager createLayoutManager() {
        // Uses the default vertical orientation; children are recycled when the list is detached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        return linearLayoutManager;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that the fragment does not keep the destroyed view
        // hierarchy; the adapter and the source remain for the next view.
        this.refreshHelper = null;
        this.recyclerView = null;
        this.refreshView = null;
    }

    @Override
    public void onDestroy() {
        if (getDataSource() != null) {
            // Removes all observers from the source, including the one added in onCreate, so the
            // source stops notifying this fragment's adapter.
            getDataSource().clearObservers();
        }
        super.onDestroy();
    }
}
