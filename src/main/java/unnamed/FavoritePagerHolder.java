/*
 * View holder for a paged favorites grid. It combines a GridPagerRecyclerView laid out as columns
 * times rows per page, a dot indicator, a GridPagerScroller and an optional secondary list.
 * bind(AdapterItem) builds the adapter, drag controller, page listeners and secondary list only
 * while gridAdapter is null. On every bind it registers a data observer and a tab-model listener
 * if needed, attaches to the VisibleItemsTracker and creates a drag handle, and onUnbind releases
 * these. Pages requested during a drag step the scroller by one page, and settled pages move the
 * selected indicator dot. The grid lists the local root's children, minus hidden and secondary
 * types, followed by a placeholder.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.favorites.gridpager.GridPagerIndicatorView;
import com.opera.android.favorites.gridpager.GridPagerLayoutManager;
import com.opera.android.favorites.gridpager.GridPagerRecyclerView;

import java.util.ArrayList;
import java.util.List;

final class FavoritePagerHolder extends PagerViewHolderBase implements FavoriteActionListener, TabModelListener, PageCallback {
    final GridPagerRecyclerView pager;
    final GridPagerIndicatorView indicator;
    final RecyclerView secondaryList;
    final View indicatorContainer;
    final GridPagerScroller pageController;
    final int columns;
    final int rows;
    FavoritesGridAdapter gridAdapter;
    final GridPagerLayoutManager layoutManager;
    final Rect visibleRect;
    private DragHandle dragController;
    private FilteredDragListener<SwipeActionHandler> dropTargets;
    private FavoritePagerDataObserver dataObserver;
    private final ViewHolderDetachListener pageListener;
    private DragDropController pageScroller;

    /**
     * The column and row counts come from integer resources and fix the page size for the holder's
     * life.
     */
    FavoritePagerHolder(View itemView, DragDropLayout dragLayout, ListenerRegistry registry, ViewHolderDetachListener pageListener) {
        super(itemView, dragLayout, registry);
        this.pageListener = pageListener;
        this.pager = itemView.findViewById(R.id.favorites_pager);
        this.indicator = itemView.findViewById(R.id.favorites_pager_indicator);
        this.secondaryList = itemView.findViewById(R.id.favorites_secondary_list);
        this.pageController = GridPagerScroller.attach(this.pager);
        this.indicatorContainer = itemView.findViewById(R.id.favorites_pager_indicator_container);
        Resources res = itemView.getResources();
        this.columns = res.getInteger(R.integer.favorites_pager_columns);
        this.rows = res.getInteger(R.integer.favorites_pager_rows);
        this.layoutManager = new GridPagerLayoutManager(this.columns, this.rows);
        this.visibleRect = new Rect();
        // Below Jelly Bean MR2, the item view clips its children and padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((ViewGroup) itemView).setClipChildren(true);
            ((ViewGroup) itemView).setClipToPadding(true);
        }
    }

    /**
     * Does nothing until the adapter exists.
     */
    static void setSelectedId(FavoritePagerHolder holder, long selectedId) {
        if (holder.gridAdapter != null) {
            holder.gridAdapter.pendingItemId = selectedId;
        }
    }

    /** Shows the replacement in the grid where the folder was. */
    final void updateFolder(FavoriteFolder folder, FavoriteNode replacement) {
        replaceItem(this, folder, replacement);
    }

    /** Remembers the favorite leaving its folder, so the grid scrolls to it once it is added. */
    final void removeFavorite(long id) {
        setSelectedId(this, id);
    }

    /** The grid index after the item at the current position, or -1. */
    final int getInsertIndex() {
        return getInsertPosition(this);
    }

    // Puts the replacement at the position the folder had in the grid.
    static void replaceItem(FavoritePagerHolder holder, FavoriteFolder folder, FavoriteNode replacement) {
        if (holder.gridAdapter != null) {
            FavoritesGridAdapter adapter = holder.gridAdapter;
            int index = adapter.items.indexOf(folder);
            adapter.items.remove(folder);
            adapter.items.add(index, replacement);
        }
    }

    // Index following the item at the layout manager's current position, or -1.
    static int getInsertPosition(FavoritePagerHolder holder) {
        int position;
        if (holder.gridAdapter != null) {
            int current = holder.layoutManager.selectedPosition;
            // If the current position holds the placeholder, the item before it is used. For
            // example, a placeholder at position 7 reads position 6, and a node there with
            // indexInParent 5 gives 6.
            int itemPosition = holder.gridAdapter.isPlaceholderAt(current) && current > 0 ? current - 1 : current;
            FavoriteNode node = holder.gridAdapter.getItemAt(itemPosition);
            position = node != null ? node.indexInParent + 1 : -1;
        } else {
            position = -1;
        }
        return position;
    }

    private void reloadItems() {
        if (this.gridAdapter != null) {
            // The list is cleared and rebuilt from the local root on each call.
            this.gridAdapter.items.clear();
            FavoriteFolder localRoot = ((SpeedDialModel) SpeedDialModel.getInstance()).localRoot;
            int childCount = localRoot.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                int type = localRoot.getChild(i).viewType;
                if (type != FavoriteItemType.HIDDEN && type != FavoriteItemType.SECONDARY) {
                    this.gridAdapter.addItem(localRoot.getChild(i));
                }
            }

            // The placeholder is always appended after the real items, so it ends up last.
            this.gridAdapter.addItem(this.gridAdapter.placeholderItem);
        }
    }

    @Override
    public final void onPageSettled(int page) {
        // Nothing happens when the page is unchanged or the indicator is hidden. A page outside
        // the dot range leaves the dots alone, but pageListener is still called.
        if (this.indicator.selectedIndex != page && this.indicator.getVisibility() == View.VISIBLE) {
            GridPagerIndicatorView indicator = this.indicator;
            int size = indicator.dots.size();
            if (page < size && page >= 0) {
                indicator.selectedIndex = page;
                for (int i = 0; i < size; i++) {
                    indicator.dots.get(i).setSelected(i == indicator.selectedIndex);
                }
            }
            this.pageListener.onViewHolderDetach();
        }
    }

    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
        // The given bounds are ignored, and the superclass always receives zeros.
        super.layoutItem(0, 0, 0, 0);
    }

    @Override
    public final void onTabAdded(FavoriteNode tab) {
    }

    /** A node dropped on the trash can (MediaEventHandler): it is closed. */
    @Override
    protected final void bind(Object data) {
        if (this.gridAdapter != null) {
            boolean noNotify = true;
            FavoriteNode node = (FavoriteNode) data;
            node.setPosition(FavoriteItemState.DROPPED);
            FavoritesGridAdapter adapter = this.gridAdapter;

            FavoriteFolder parent = node.parent;
            FavoriteFolder folder = adapter.folder;
            // When the node belongs to the adapter's own folder, the explicit range notification
            // below is skipped.
            if (parent != null && parent.getId() == folder.getId()) {
                noNotify = false;
            }

            TabModel.getInstance().closeTab(node);
            if (noNotify) {
                // The range covers every position except the last, which is normally the
                // placeholder. For example, 9 items refresh positions 0 to 7.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
            }
        }

    }

    @Override
    public final boolean onFavoriteLongClick(View clickedItemView, FavoriteNode favorite) {
        return true;
    }

    @Override
    protected final void bind(AdapterItem item) {
        super.bind(item);
        // Without a VisibleItemsTracker item, the whole bind is skipped.
        final VisibleItemsTracker visibleItems = (VisibleItemsTracker) super.getItem();
        if (visibleItems != null) {
            DragDropLayout dragLayout = this.presenter;
            if (this.gridAdapter == null) {
                this.gridAdapter = new FavoritesGridAdapter(TabModel.getInstance()
                        .getRootGroup(), this.pager.spacing);
                this.pager.setLayoutManager(this.layoutManager);
                this.pager.setAdapter(this.gridAdapter);
                // The drag controller is told the page size of columns times rows, for example 8
                // for 4 by 2.
                this.pageScroller = new DragDropController(dragLayout, this.gridAdapter, this.gridAdapter.clickHandler, this.columns * this.rows);
                DragTouchCallback callback = new DragTouchCallback(this.pageScroller);
                new ItemTouchHelper(callback).attachToRecyclerView(this.pager);
                this.pageScroller.pageListener = new PageListener() {
                    @Override
                    public final void onPageChanged(int newPage) {
                        // Requested page 2 steps forward and 1 steps back. Other values are
                        // ignored. No step is taken while the scroller's animator is running.
                        if (newPage == 2) {
                            GridPagerScroller scroller = FavoritePagerHolder.this.pageController;
                            if (scroller.animator == null || !scroller.animator.isRunning()) {
                                scroller.scrollState = 2;
                                // scrollState is set before setPage. If setPage returns false, it
                                // is put back to 0 and the scroller is told that the scroll state
                                // is 0.
                                if (!scroller.setPage(scroller.currentPage + 1)) {
                                    scroller.scrollState = 0;
                                    scroller.onScrollStateChanged(0);
                                }
                            }
                        } else if (newPage == 1) {
                            GridPagerScroller scroller = FavoritePagerHolder.this.pageController;
                            if (scroller.animator == null || !scroller.animator.isRunning()) {
                                scroller.scrollState = 1;
                                if (!scroller.setPage(scroller.currentPage - 1)) {
                                    scroller.scrollState = 0;
                                    scroller.onScrollStateChanged(0);
                                }
                            }
                        }
                    }
                };
                // This wiring connects the pieces. Settled and released pages come back to this
                // holder, adapter swipes go to SwipeCallback, clicks reach onFavoriteClick and
                // onFavoriteLongClick, and layout page events go to the drag controller.
                this.pageController.pageListener = this;
                this.gridAdapter.recyclerView = this.pager;
                this.gridAdapter.listener = new SwipeCallback(this, (byte) 0);
                this.gridAdapter.clickHandler.listener = this;
                this.layoutManager.pageListener = this.pageScroller;
                List items = new ArrayList();
                SpeedDialModel speedDialModel = (SpeedDialModel) SpeedDialModel.getInstance();
                List<FavoriteNode> maybeItems;
                // The speed dials are copied only when their number equals the column count. With
                // 4 columns and exactly 4 speed dials, the loop below takes all 4. Any other count
                // leaves the secondary list untouched.
                if (speedDialModel.speedDials.size() == TabViewFactory.getColumnCount()) {
                    maybeItems = new ArrayList(speedDialModel.speedDials);
                } else {
                    maybeItems = null;
                }

                if (maybeItems != null && maybeItems.size() >= TabViewFactory.getColumnCount()) {
                    int avatarCount = TabViewFactory.getColumnCount();
                    int listSize = maybeItems.size();

                    for (int i = listSize - avatarCount; i < listSize; ++i) {
                        items.add(new TabItemModel(maybeItems.get(i)));
                    }
                } else {
                    items = null;
                }

                if (items != null) {
                    VisibleItemsController trackerc =
                            new VisibleItemsController(
                                    items, this.pager.spacing);
                    StartPageAdapter adapter =
                            new StartPageAdapter(
                                    trackerc, trackerc.getPrimaryFactory(),
                                    new ItemController(new DefaultPolicy(), null));
                    // The secondary list uses a single-column pager with the same number of rows,
                    // and views are recycled on detach.
                    GridPagerLayoutManager manager = new GridPagerLayoutManager(1, this.rows);
                    manager.recycleOnDetach = true;
                    this.secondaryList.setLayoutManager(manager);
                    this.secondaryList.setAdapter(adapter);
                    this.secondaryList.setVisibility(View.VISIBLE);
                }

                this.reloadItems();
            }

            // Checked so the observer and the tab model listener are registered only once until
            // unbind removes them.
            if (this.dataObserver == null) {
                this.dataObserver = new FavoritePagerDataObserver(this, (byte) 0);
                this.gridAdapter.registerAdapterDataObserver(this.dataObserver);
                TabModel.getInstance().addListener(this);
            }

            visibleItems.attachHost(this, this.itemView);
            // Only FavoriteNode data reaches the SwipeActionHandler. Any other drag data is
            // filtered out.
            this.dropTargets = FilteredDragListener.of(new SwipeActionHandler(this, dragLayout), o ->
                    o instanceof FavoriteNode
            );
            // A fresh handle is created on every bind. onUnbind detaches it and clears the field.
            this.dragController = DragHandle.createAtEnd(this.itemView, dragLayout);
            this.dragController.listener = this.dropTargets;
            if (this.gridAdapter != null) {
                // This is the same page count rule that FavoritePagerDataObserver applies after
                // adapter changes, run here once per bind.
                int pageCount = (int) Math.ceil((float) this.gridAdapter.getItemCount() / (float) (this.columns * this.rows));
                if (pageCount > 1 || this.secondaryList.getVisibility() == View.VISIBLE) {
                    this.indicatorContainer.setVisibility(View.VISIBLE);
                } else {
                    this.indicatorContainer.setVisibility(View.GONE);
                }

                this.indicator.setPageCount(pageCount);
                this.pageController.setPageCount(pageCount);
                // The layout manager clamps its selected position after the page count is set.
                this.layoutManager.clampSelectedPosition();
            }

        }
    }

    @Override
    public final void onPageReleased(int page) {
        if (this.pageScroller != null) {
            DragDropController controller = this.pageScroller;
            // This acts only while a drag animation is flagged, and it clears that flag. The
            // Handler is created lazily on first use.
            if (controller.dragState.animating) {
                controller.dragState.animating = false;
                if (controller.handler == null) {
                    controller.handler = new Handler();
                }

                // When the released page matches the pending direction, any queued reset is
                // replaced with one due in 200 ms.
                if (controller.dragState.pendingDirection == page) {
                    controller.handler.removeCallbacks(controller.resetRunnable);
                    controller.handler.postDelayed(controller.resetRunnable, 200);
                }
            }

        }
    }

    @Override
    public final void onTabClosed(FavoriteNode favorite) {
        // Only FavoriteItem instances currently in the grid trigger a full refresh.
        if (favorite instanceof FavoriteItem && this.gridAdapter != null && this.gridAdapter.items.contains(favorite)) {
            this.gridAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        // The holder is removed straight from the model's listener list, undoing the addListener
        // call made in bind.
        TabModel.getInstance().listeners.remove(this);
        if ((VisibleItemsTracker) super.getItem() != null) {
            ((VisibleItemsTracker) super.getItem()).releaseHost(this);
        }

        if (this.dragController != null) {
            this.dragController.onDetach();
            this.dragController = null;
        }

        this.dropTargets = null;
        // The observer is unregistered and set to null, so the next bind registers it and the
        // model listener again.
        if (this.gridAdapter != null && this.dataObserver != null) {
            this.gridAdapter.unregisterAdapterDataObserver(this.dataObserver);
            this.dataObserver = null;
        }

    }

    @Override
    public final void onFavoriteClick(FavoriteNode item) {
        item.postVisibility(false);
    }

    @Override
    public final void onTabUpdated(FavoriteNode favorite) {
    }

    @Override
    public final void onTabMoved(FavoriteNode favorite) {
        // Moving a node of the secondary type hides the secondary list.
        if (favorite.viewType == FavoriteItemType.SECONDARY) {
            this.secondaryList.setVisibility(View.GONE);
        }

    }
}
