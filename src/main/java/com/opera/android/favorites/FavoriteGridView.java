/*
 * Lays out favorite tiles from a TabGridAdapter in a grid of fixed-width columns, and creates
 * child views only for rows near the visible rectangle. Views that leave that area are recycled by
 * view type. onMeasure derives columnCount and rowHeight, measuring the first item to get the row
 * height. onLayout then throws away every child and refills the visible rows, while
 * onBoundsChanged trims and extends rows step by step as the parent scroller moves. For drag and
 * drop, hitTest maps a point to an item index and a DropZone; dropItem, clearDropTarget,
 * handleDrop and finishDrag use that to mark drop targets, reorder, swap or move items into
 * folders, and animateToSlot glides views back to their slots. Per-view item and FavoriteItemState
 * live in itemStateManager, and each view's SelectionHandler is kept as a view tag.
 */
package com.opera.android.favorites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.opera.android.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BoundsChangeListener;
import unnamed.DropZone;
import unnamed.FavoriteActionListener;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteCallback;
import unnamed.FavoriteFolder;
import unnamed.FavoriteGridLayout;
import unnamed.FavoriteItemState;
import unnamed.FavoriteNode;
import unnamed.FavoritePositionListener;
import unnamed.FavoriteViewType;
import unnamed.GridAnimationController;
import unnamed.GridDataObserver;
import unnamed.GridItemSelector;
import unnamed.GridPosition;
import unnamed.GridTileSelector;
import unnamed.MemoryCache;
import unnamed.NullSelector;
import unnamed.PlusButtonItem;
import unnamed.ScrollableView;
import unnamed.SearchEngineChangeListener;
import unnamed.SelectionHandler;
import unnamed.TabGridAdapter;
import unnamed.TabPosition;
import unnamed.ViewHolderDetachListener;
import unnamed.ViewRecycler;
import unnamed.ViewUtils3;

/**
 * Implements the bounds, position and action listener interfaces so the scroller, the items and
 * the per-view adapter can report back to the grid.
 */
public class FavoriteGridView extends AdapterView implements BoundsChangeListener, FavoritePositionListener, FavoriteActionListener
{
    /**
     * Runs once at the end of the next onLayout that is not skipped by dragging.
     */
    public Runnable pendingLayoutAction;
    /**
     * Receives long presses and clicks; while it is null, long presses return false and clicks are
     * ignored.
     */
    public FavoriteCallback dropListener;

    /**
     * Static, so every instance shares it; each constructor reads it again from resources through
     * initLayout.
     */
    private static int animationDuration;
    /**
     * Maps each child view to its FavoriteNode and per-view FavoriteItemState; it is also
     * installed as the adapter's viewBinder.
     */
    protected FavoriteAdapter itemStateManager;
    /**
     * Height of the first item as measured in onMeasure; 0 when there are no items, which leaves
     * only layoutMetrics.padding in the row-height sums.
     */
    private int rowHeight = 0;
    /**
     * Set to at least 1 by onMeasure and used as a divisor in the row arithmetic, so the layout
     * and hit-test code relies on a measure pass having run first.
     */
    private int columnCount;
    private final FavoriteGridLayout layoutMetrics = new FavoriteGridLayout(getResources());
    private final Rect visibleRect = new Rect();
    /**
     * Found in onAttachedToWindow by walking up the parents, or set through setParentScroller;
     * cleared again on detach.
     */
    private ScrollableView parentScroller;
    public TabGridAdapter adapter;
    private GridDataObserver dataSetObserver;
    private GridAnimationController adapterChangeListener;
    // Any change notification redraws all current children; held only while the grid is attached,
    // and told at once when it attaches.
    private final SearchEngineChangeListener changeListener = new SearchEngineChangeListener() {
        @Override
        public final void onSearchEngineChanged() {
            for(int i = 0; i < getChildCount(); i++) {
                getChildAt(i).invalidate();
            }
        }
    };

    /**
     * Called at the end of every onBoundsChanged pass.
     */
    public ViewHolderDetachListener layoutDoneListener;
    /**
     * When true, the visible rectangle comes from the scroller's scroll offset and height; when
     * false, from getLocalVisibleRect.
     */
    public boolean useParentScroller = true;
    /**
     * When false, every row from 0 up to itemCount / columnCount is filled, whatever the scroll
     * position.
     */
    public boolean clipToVisibleRect = true;
    /**
     * While true, onLayout does nothing, so views being animated after a drop are not torn down
     * mid-animation.
     */
    private boolean dragging;

    private final ViewRecycler viewRecycler = new ViewRecycler();
    private final RectF itemBounds = new RectF();
    private final Rect globalVisibleRect = new Rect();

    /**
     * Starts true and is passed to layoutColumns; requestLayoutOnce turns it false on its first
     * call.
     */
    private boolean layoutRequestPending = true;

    public FavoriteGridView(final Context context) {
        super(context);
        initLayout();
    }

    public FavoriteGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        layoutMetrics.readAttributes(context, attrs);
        initLayout();
    }

    public FavoriteGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        layoutMetrics.readAttributes(context, attrs);
        initLayout();
    }

    /**
     * Only a real change has an effect; switching back to false requests the layout that was
     * skipped during the drag.
     */
    public final void setDragging(final boolean dragging) {
        if(this.dragging != dragging) {
            this.dragging = dragging;
            if(!dragging) {
                requestLayout();
            }
        }
    }

    @Override
    public final boolean onFavoriteLongClick(final View view, final FavoriteNode item) {
        return dropListener != null && !TabGridAdapter.isExtraItem(item)
                && dropListener.onFavoriteLongPress(view, item);
    }

    /**
     * The old adapter's listeners are detached and its children recycled before the field is
     * replaced, because recycleView calls back into the adapter that is still assigned.
     */
    public final void setDataAdapter(final TabGridAdapter dataAdapter) {
        if(adapter != null) {
            if(adapterChangeListener != null) {
                adapter.removeListener(adapterChangeListener);
                adapterChangeListener = null;
            }
            if(dataSetObserver != null) {
                adapter.unregisterDataSetObserver(dataSetObserver);
                dataSetObserver = null;
            }
            for(int child = 0; child < getChildCount(); child++) {
                final View view = getChildAt(child);
                final FavoriteNode item = itemStateManager.getItem(view);
                recycleView(view, item);
            }
            removeAllViewsInLayout();
        }
        adapter = dataAdapter;
        if(adapter != null) {
            adapter.viewBinder = itemStateManager;
            adapterChangeListener = new GridAnimationController(this, (byte) 0);
            adapter.addListener(adapterChangeListener);
            dataSetObserver = new GridDataObserver(this);
            adapter.registerDataSetObserver(dataSetObserver);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Adds up to columnCount views for adapter indices starting at column, placed left to right
     * from left, and returns the last view added, or null when column is already past the item
     * count. A position of -1 appends; a position of 0 or more inserts there and is incremented so
     * the row stays in order. When downward is true, top is the row's top edge; when false, it is
     * the row's bottom edge. For example, with 4 columns, 10 items and column 8, end = min(12, 10)
     * = 10, so two views are added.
     */
    private View fillRow(int position, int column, int top, int left, final boolean downward) {
        View view = null;
        for(int i = column, end = Math.min(columnCount + column, getItemCount()); i < end; ++i) {
            view = obtainView(i);
            final ViewGroup.LayoutParams params = getLayoutParamsOrDefault(view);
            addViewInLayout(view, position, params, true);
            // The column parameter is reused here to hold the target width from
            // layoutMetrics.spacing; views that are already that wide keep their size and are not
            // measured again.
            column = layoutMetrics.spacing;
            int width = view.getWidth();
            int height = view.getHeight();
            if(column != width) {
                measureWithWidth(view, params, column);
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
            }
            if(downward) {
                view.layout(left, top, width + left, height + top);
            }
            else {
                view.layout(left, top - height, width + left, top);
            }
            // Each following tile starts one column width plus the spacing further right.
            left += layoutMetrics.spacing + layoutMetrics.columnWidth;
            if(position >= 0) {
                position++;
            }
        }
        return view;
    }

    /**
     * Compares item identity and returns null when the item has no child view, for example when
     * its row is scrolled out.
     */
    private View findViewForItem(final FavoriteNode item) {
        View view = null;
        for(int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            final boolean match = itemStateManager.getItem(child) == item;
            if(match) {
                view = child;
                break;
            }
        }
        return view;
    }

    private ViewGroup.LayoutParams getLayoutParamsOrDefault(final View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        return params == null ? generateDefaultLayoutParams() : params;
    }

    /**
     * Computes the slot from the adapter position: row = index / columnCount and column = index %
     * columnCount, so index 7 with 3 columns gives row 2, column 1. x is
     * layoutMetrics.measureWidth(column) plus the centering offset, and y is measureSpan(row,
     * rowHeight) plus the top padding. A DRAGGED view is animated only when isLayout is true. A
     * view with a negative position is hidden instead, and the result is then null.
     */
    private ViewPropertyAnimator animateToSlot(final View view, final boolean isLayout) {
        final int index = getPositionForView(view);
        ViewPropertyAnimator animator = null;
        if(index >= 0) {
            if(itemStateManager.getViewPosition(view) != FavoriteItemState.DRAGGED || isLayout) {
                final int row = index / columnCount;
                final int column = index % columnCount;
                final int paddingTop = layoutMetrics.measureWidth(column);
                final int paddingRight = layoutMetrics.measureSpan(row, rowHeight);
                final int paddingLeft = getColumnCenterOffset();
                final Point position = new Point(paddingTop + paddingLeft, paddingRight + getPaddingTop());
                animator = view.animate().setInterpolator(new AccelerateDecelerateInterpolator()).x(position.x).y(position.y)
                        .setDuration(animationDuration);
                // Animating a tile back into its slot also clears its drop-target highlight.
                if(itemStateManager.getViewPosition(view) == FavoriteItemState.DROP_TARGET) {
                    itemStateManager.setViewPosition(view, FavoriteItemState.NORMAL);
                }
            }
        }
        else {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
        }
        return animator;
    }

    /**
     * Lets callers outside this class animate a view with isLayout false, so a view still being
     * dragged stays where it is.
     */
    public static ViewPropertyAnimator animateToSlot(final FavoriteGridView gridView, final View view) {
        return gridView.animateToSlot(view, false);
    }

    /**
     * Each child is recycled while it is still attached, and the views are removed only after the
     * loop, so the indices stay valid during it.
     */
    private void removeChildRange(final int start, final int count) {
        int i = start;
        while(i < start + count) {
            final View child = getChildAt(i);
            final FavoriteNode item = itemStateManager.getItem(child);
            recycleView(child, item);
            i += 1;
        }
        removeViewsInLayout(start, count);
    }

    /**
     * NORMAL shows the view and unchecks its handler; DRAGGED and REMOVED hide it; DROP_TARGET
     * checks the handler, always with animation. A null view or any other state is ignored.
     */
    private static void applyVisibilityState(final int state, final View view, final boolean animate) {
        if(view != null) {
            if(state == FavoriteItemState.NORMAL) {
                view.setVisibility(View.VISIBLE);
                applyTagState(view, animate, false);
            }
            else if(state == FavoriteItemState.DRAGGED || state == FavoriteItemState.REMOVED) {
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
            }
            else if(state == FavoriteItemState.DROP_TARGET) {
                applyTagState(view, true, true);
            }
        }
    }

    /**
     * Measures at an exact width and an unspecified height so the child picks its natural height;
     * the child's own LayoutParams are folded in through getChildMeasureSpec.
     */
    private static void measureWithWidth(final View view, final ViewGroup.LayoutParams params, final int width) {
        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, params.width), ViewGroup.getChildMeasureSpec(heightSpec, 0, params.height));
    }

    private static void applyTagState(final View view, final boolean animate, final boolean enabled) {
        getTagHolder(view).setChecked(view, enabled, animate);
    }

    private boolean isLastChild(final int index) {
        return index == getChildCount() - 1;
    }

    /**
     * Offers the first cached view of the item's view type to the adapter as the view to reuse. If
     * the adapter returns a different view, the offered one goes back into the cache. A
     * SelectionHandler tag is attached once per view: non-sortable folders get GridTileSelector,
     * single favorites get GridItemSelector, and everything else gets NullSelector. The caller
     * must add the returned view itself.
     */
    private View obtainView(final int index) {
        final FavoriteViewType viewType = ((FavoriteNode) adapter.getItem(index)).getViewType();
        final LinkedList<View> cache = viewRecycler.recycledViews.get(viewType);
        final View recycled = cache.isEmpty() ? null : cache.remove(0);
        final View view = adapter.getView(index, recycled, this);
        if(recycled != null && view != recycled) {
            viewRecycler.recycle(viewType, recycled);
        }
        final FavoriteNode item = itemStateManager.getItem(view);
        View targetSelectionHandler = view;
        if(getTagHolder(targetSelectionHandler) == null) {
            if(item.isFolder() && !((FavoriteFolder) item).isSortable()) {
                targetSelectionHandler.setTag(R.id.favorite_grid_selector_tag, new GridTileSelector(this, (byte) 0));
            }
            else if(viewType == FavoriteViewType.SINGLE_FAVORITE_VIEW_TYPE) {
                targetSelectionHandler.setTag(R.id.favorite_grid_selector_tag, new GridItemSelector(this, (byte) 0));
            }
            else {
                targetSelectionHandler.setTag(R.id.favorite_grid_selector_tag, new NullSelector(this, (byte) 0));
            }
        }
        // Registering the grid here is what routes the item's later position changes to
        // onPositionChanged; recycleView removes it again.
        item.positionListener = this;
        // Applies the item's current state without animation, so a reused view does not show the
        // look it had before.
        applyVisibilityState(item.position, targetSelectionHandler, false);
        return targetSelectionHandler;
    }

    private static SelectionHandler getTagHolder(final View view) {
        return (SelectionHandler) view.getTag(R.id.favorite_grid_selector_tag);
    }

    /**
     * Half of the leftover width is added to the left padding so the columns are centered; for
     * example, padding 8 and remainder 30 give 23.
     */
    private int getColumnCenterOffset() {
        return getPaddingLeft() + layoutMetrics.remainder / 2;
    }

    /**
     * Returns the row above the one that contains visibleRect.top, keeping one spare row. For
     * example, with a box height of 100 and top 350, (350 - 100) / 100 = 2. The result is clamped
     * at 0, and it is 0 when clipping is off or the box height is 0.
     */
    private int getFirstVisibleRow() {
        int row = 0;
        if(clipToVisibleRect) {
            final int rowPadding = layoutMetrics.padding;
            final int itemBoxHeight = rowHeight + rowPadding;
            if(itemBoxHeight != 0) {
                row = Math.max(0, (visibleRect.top - itemBoxHeight) / itemBoxHeight);
            }
        }
        return row;
    }

    /**
     * Keeps one spare row below the visible bottom and is capped at itemCount / columnCount. With
     * 10 items and 4 columns the cap is row 2, which holds items 8 and 9; with 8 items the cap is
     * also 2, and fillRow returns null for that empty row.
     */
    private int getLastVisibleRow() {
        final int rowPadding = layoutMetrics.padding;
        final int itemBoxHeight = rowHeight + rowPadding;
        int row = 0;
        if(itemBoxHeight != 0) {
            final int itemCount = getItemCount();
            row = itemCount / columnCount;
            if(clipToVisibleRect) {
                row = Math.min((visibleRect.bottom + itemBoxHeight) / itemBoxHeight, itemCount / columnCount);
            }
        }
        return row;
    }

    /**
     * Appends every row from the first to the last visible row inclusive, with tops at paddingTop
     * + row * (rowHeight + padding); returns whether any view was added.
     */
    private boolean fillVisibleRows() {
        final int row = getFirstVisibleRow();
        final int end = getLastVisibleRow();
        final int left = getColumnCenterOffset();
        int offsetY = layoutMetrics.padding;
        final int paddingTop = rowHeight + offsetY;
        // offsetY is reused from here on as the row counter.
        offsetY = row;
        boolean filledAny = false;
        while(offsetY <= end) {
            filledAny |= fillRow(-1, offsetY * columnCount, getPaddingTop() + offsetY * paddingTop,
                    left, true) != null;
            offsetY += 1;
        }
        return filledAny;
    }

    private int getItemCount() {
        int count = 0;
        if(adapter != null) {
            final int groupSize = adapter.getCount();
            count = groupSize;
        }
        return count;
    }

    /**
     * Builds a first column layout from the screen width, converted from dp to pixels, so the
     * metrics exist before any measure pass; onMeasure recomputes it from the real width.
     */
    private void initLayout() {
        animationDuration = getResources().getInteger(R.integer.favorite_grid_animation_duration);
        itemStateManager = new FavoriteAdapter(layoutMetrics.emptyViewId);
        itemStateManager.listener = this;
        final int width = ViewUtils3.dpToPx(getResources().getConfiguration().screenWidthDp, getResources());
        layoutMetrics.layoutColumns(width, getPaddingLeft() + getPaddingRight(), layoutRequestPending);
    }

    /**
     * A hit past the end, at index adapter.getGroupSize() with zone END.
     */
    private GridPosition createEndHitResult() {
        return new GridPosition(adapter.getGroupSize(), DropZone.END);
    }

    /**
     * Resets the first child that is in DROP_TARGET state unless it is the same tile still under
     * the pointer in a zone other than BEFORE or END. Nothing happens when hitTest finds no
     * position.
     */
    public final void clearDropTarget(final float x, final float y) {
        final GridPosition hit = hitTest(x, y);
        if(hit != null) {
            for(int i = 0; i < getChildCount(); ++i) {
                final View view = getChildAt(i);
                final int childIndex = getPositionForView(view);
                if(itemStateManager.getViewPosition(view) != FavoriteItemState.DROP_TARGET || childIndex == hit.column
                        && (hit.row != DropZone.BEFORE && hit.row != DropZone.END)) {
                    continue;
                }
                itemStateManager.setViewPosition(view, FavoriteItemState.NORMAL);
                break;
            }
        }
    }

    /**
     * Finds the dragged item's current adapter index by id, or -1 if it is not in this adapter. It
     * proceeds only when the item is editable or its parent is this adapter's group. A CENTER hit
     * only marks the hovered tile as DROP_TARGET, and only when the dragged item is editable and
     * the target is deletable or a synced folder. Any other zone turns into an insertion index
     * passed to insertTab.
     */
    public final void dropItem(final float x, final float y, final Object item_) {
        final FavoriteNode item = (FavoriteNode) item_;
        final long itemId = item.getId();
        int desiredIndex = 0;
        int index = -1;
        while(desiredIndex < getItemCount()) {
            if(itemId == adapter.getItemId(desiredIndex)) {
                index = desiredIndex;
                break;
            }
            else {
                desiredIndex += 1;
            }
        }
        if(item.isEditable() || adapter.isSameGroup(item.parent)) {
            final GridPosition hit = hitTest(x, y);
            if(hit != null) {
                int column = hit.column;
                // A negative hit index means past the end.
                if(column < 0) {
                    column = getItemCount();
                }
                if(hit.row == DropZone.CENTER) {
                    desiredIndex = 0;
                    while(desiredIndex < getChildCount()) {
                        final View view = getChildAt(desiredIndex);
                        if(getPositionForView(view) != hit.column
                                || itemStateManager.getViewPosition(view) == FavoriteItemState.DRAGGED) {
                            desiredIndex += 1;
                        }
                        else {
                            final FavoriteNode target = itemStateManager.getItem(view);
                            if(!target.isDeletable() && (!target.isFolder() || !target.isSynced()) || !item.isEditable()) {
                                return;
                            }
                            itemStateManager.setViewPosition(view, FavoriteItemState.DROP_TARGET);
                            return;
                        }
                    }
                    return;
                }
                // For example, with 4 columns, a hit at index 5 inserts at 6, while a hit at 7,
                // the last column, stays at 7. desiredIndex is reused as a flag here.
                if(hit.row == DropZone.RIGHT && index > column) {
                    // Dropping right of the last column keeps the index; elsewhere it moves one step further.
                    desiredIndex = column % columnCount == columnCount - 1 ? 1 : 0;
                    if(desiredIndex == 0) {
                        column += 1;
                    }
                }
                else if((hit.row == DropZone.LEFT || hit.row == DropZone.BEFORE)
                        && (index < column && index >= 0)) {
                    column -= 1;
                }
                adapter.insertTab((FavoriteNode) item_, column);
            }
        }
    }

    private void dispatchLayoutComplete() {
        if(layoutDoneListener != null) {
            layoutDoneListener.onViewHolderDetach();
        }
    }

    /**
     * Index of the first child in the last row; with 10 children and 4 columns, 9 - 9 % 4 = 8.
     */
    private int getLastRowStart() {
        return getChildCount() - 1 - (getChildCount() - 1) % columnCount;
    }

    /**
     * Scans the children in order and stops at the first match. Inside a tile, it returns the end
     * position for extra items, or that index with a zone chosen by horizontal fifths. Left of a
     * tile on the same line, it returns BEFORE for that index. Right of a tile, it returns the end
     * position for the last child, or END for that index in the last column. Below the last child,
     * it also returns the end position. Otherwise the result is null.
     */
    private GridPosition hitTest(final float x, final float y) {
        GridPosition result = null;
        int desiredIndex = 0;
        while(desiredIndex < getChildCount()) {
            final View child = getChildAt(desiredIndex);
            itemBounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            final boolean inset = y >= itemBounds.top && y <= itemBounds.bottom;
            if(inset) {
                if(itemBounds.contains(x, y)) {
                    if(TabGridAdapter.isExtraItem(itemStateManager.getItem(child))) {
                        result = createEndHitResult();
                        break;
                    }
                    else {
                        // The outer fifths of a tile are the left and right drop zones.
                        final float left = itemBounds.width() / 5f;
                        int dropZone = DropZone.END;
                        // For a tile 100 wide starting at 0: x below 20 is LEFT, below 80 is
                        // CENTER, and below 100 is RIGHT.
                        if(x < itemBounds.left + left) {
                            dropZone = DropZone.LEFT;
                        }
                        else if(x < itemBounds.right - left) {
                            dropZone = DropZone.CENTER;
                        }
                        else if(x < itemBounds.right) {
                            dropZone = DropZone.RIGHT;
                        }
                        result = new GridPosition(getPositionForView(child), dropZone);
                        break;
                    }
                }
                else if(x < itemBounds.left) {
                    result = new GridPosition(getPositionForView(child), DropZone.BEFORE);
                    break;
                }
                else if(x >= itemBounds.right) {
                    if(isLastChild(desiredIndex)) {
                        result = createEndHitResult();
                        break;
                    }
                    else if(desiredIndex % columnCount == columnCount - 1) {
                        result = new GridPosition(getPositionForView(child), DropZone.END);
                        break;
                    }
                }
            }
            if(isLastChild(desiredIndex) && y > itemBounds.bottom) {
                result = createEndHitResult();
                break;
            }
            desiredIndex += 1;
        }
        return result;
    }

    /**
     * A view with no bound item is left alone. Otherwise it goes into the type cache, the adapter
     * releases it, and the item stops reporting position changes to this grid.
     */
    private void recycleView(final View view, final FavoriteNode item) {
        if(item != null) {
            viewRecycler.recycle(item.getViewType(), view);
            adapter.recycleView(view);
            item.positionListener = null;
        }
    }

    /**
     * Only the first call requests a layout; later calls do nothing.
     */
    public final void requestLayoutOnce() {
        if(layoutRequestPending) {
            layoutRequestPending = false;
            requestLayout();
        }
    }

    /**
     * With no scroller, the rectangle is empty, so clipped rows run from 0 through 1, since (0 +
     * box) / box = 1.
     */
    private void updateVisibleRect() {
        if(parentScroller == null) {
            visibleRect.set(0, 0, 0, 0);
        }
        else if(useParentScroller) {
            visibleRect.set(0, parentScroller.getScrollY(), getWidth(), parentScroller.getScrollY()
                    + parentScroller.getHeight());
        }
        else {
            getLocalVisibleRect(visibleRect);
        }
    }

    @Override
    public final void onBoundsChanged(final int left, final int top, final int right, final int bottom) {
        updateVisibleRect();
        final int itemBoxHeight = layoutMetrics.padding + rowHeight;
        final int firstRowTop = getPaddingTop() + getFirstVisibleRow() * itemBoxHeight;
        final int lastRowTop = itemBoxHeight * getLastVisibleRow() + getPaddingTop();
        // Drop rows that scrolled out above or below the visible area.
        while(getChildCount() > 0 && getChildAt(0).getTop() < firstRowTop) {
            // Removes one row's worth of children, or fewer if that many do not remain.
            removeChildRange(0, Math.min(columnCount, getChildCount()));
        }
        while(getChildCount() > 0) {
            final int lastRowStart = getLastRowStart();
            if(getChildAt(lastRowStart).getTop() <= lastRowTop) {
                break;
            }
            removeChildRange(lastRowStart, getChildCount() - lastRowStart);
        }
        if(getChildCount() != 0) {
            final int columnOffset = getColumnCenterOffset();
            final int boxHeight = layoutMetrics.padding + rowHeight;
            final int firstTop = getPaddingTop() + getFirstVisibleRow() * boxHeight;
            final int lastTop = getPaddingTop() + boxHeight * getLastVisibleRow();
            boolean filledAny = false;
            // Add rows that scrolled into view above the first one.
            while(true) {
                final View first = getChildAt(0);
                // Stops once the top row reaches the bound or already holds positions 0 to
                // columnCount - 1.
                if(first.getTop() <= firstTop || getPositionForView(first) < columnCount) {
                    break;
                }
                // Inserts at child index 0 and passes the new row's bottom edge, one padding above
                // the current top; for example, a first position of 8 with 4 columns fills
                // positions 4 to 7.
                filledAny |= fillRow(0, getPositionForView(first) - columnCount,
                        first.getTop() - layoutMetrics.padding, columnOffset, false) != null;
            }
            // Add rows that scrolled into view below the last one.
            while(true) {
                final View last = getChildAt(getLastRowStart());
                final int nextPosition = columnCount + getPositionForView(last);
                // Stops once the last row is low enough or no items remain below it.
                if(last.getTop() >= lastTop || nextPosition >= getItemCount()) {
                    break;
                }
                filledAny |= fillRow(-1, nextPosition, last.getBottom() + layoutMetrics.padding,
                        columnOffset, true) != null;
            }
            if(filledAny) {
                invalidate();
            }
            dispatchLayoutComplete();
            return;
        }
        if(fillVisibleRows()) {
            invalidate();
        }
        dispatchLayoutComplete();
    }

    /**
     * Recomputes rows at once so the grid matches the new scroller without waiting for a layout.
     */
    public final void setParentScroller(final ScrollableView parent) {
        parentScroller = parent;
        onBoundsChanged(0, 0, 0, 0);
    }

    /**
     * Puts the item back to NORMAL unless it was REMOVED, and does the same for every child view,
     * which clears drop targets and DRAGGED views. It then adds the header when
     * TabGridAdapter.canShowHeader allows and adds the footer.
     */
    public final void finishDrag(final Object item_) {
        final FavoriteNode item = (FavoriteNode) item_;
        if(item.position != FavoriteItemState.REMOVED) {
            item.setPosition(FavoriteItemState.NORMAL);
        }
        for(int i = 0; i < getChildCount(); ++i) {
            final View view = getChildAt(i);
            if(itemStateManager.getViewPosition(view) != FavoriteItemState.REMOVED) {
                itemStateManager.setViewPosition(view, FavoriteItemState.NORMAL);
            }
        }
        if(TabGridAdapter.canShowHeader()) {
            adapter.addHeader();
        }
        adapter.addFooter();
    }

    /**
     * On a LEFT, CENTER or RIGHT hit over a different item, nothing happens unless the target is
     * synced and the item editable. A folder dropped on a folder swaps the two. An item dropped on
     * a folder whose handler is checked, as dropItem's CENTER branch arranges, moves into it. An
     * item dropped on a checked tile swaps with it. A hit at index -1 outside this group moves an
     * editable item to the top level. Other cases end by animating the dragged view back from the
     * drop point.
     */
    public final void handleDrop(final Object item_, final float x, final float y) {
        final GridPosition target = hitTest(x, y);
        final FavoriteNode item = (FavoriteNode) item_;
        if(target != null && (target.row == DropZone.LEFT || target.row == DropZone.CENTER || target.row == DropZone.RIGHT)) {
            final FavoriteNode targetItem = (FavoriteNode) adapter.getItem(target.column);
            if(item != targetItem) {
                if(!targetItem.isSynced() || !item.isEditable()) {
                    return;
                }

                else if(item.isFolder() && targetItem.isFolder()) {
                    TabGridAdapter.swapTabs(targetItem, item);
                    return;
                }
                else if(targetItem.isFolder()) {
                    if(item.parent == targetItem) {
                        return;
                    }
                    else {
                        final SelectionHandler holder = getTagHolder(findViewForItem(targetItem));
                        if(holder.isChecked()) {
                            final FavoriteFolder folder = (FavoriteFolder) targetItem;
                            boolean requestLayout = true;
                            // A layout is requested only when neither the item's old parent nor
                            // the folder is this adapter's group.
                            if(adapter.isSameGroup(item.parent) || adapter.isSameGroup(folder)) {
                                requestLayout = false;
                            }
                            adapter.moveTab(item, folder);
                            if(requestLayout) {
                                requestLayout();
                            }
                            return;
                        }
                    }
                }
                else {
                    final SelectionHandler holder = getTagHolder(findViewForItem(targetItem));
                    if(holder.isChecked()) {
                        TabGridAdapter.swapTabs(targetItem, item);
                        if(!item.isFolder() || targetItem.isFolder()) {
                            return;
                        }
                    }


                }
            }

        }
        else if(target != null && target.column == -1 && !adapter.isSameGroup(item.parent)) {
            if(item.isEditable()) {
                adapter.moveTab(item, null);
            }
            return;
        }
        final View view = findViewForItem(item);
        if(view != null) {
            // Places the view centered on the drop point before it animates to its slot.
            final int left = (int) x - view.getWidth() / 2;
            final int top = (int) y - view.getHeight() / 2;
            view.layout(left, top, left + view.getWidth(), top + view.getHeight());
            ViewUtils3.bringToFrontAndRefresh(view, this);
            final ViewPropertyAnimator animation = animateToSlot(view, true);
            if(animation != null) {
                // Holds dragging true so onLayout skips rebuilding until the animation ends; a
                // cancel is routed to the same end handler.
                setDragging(true);
                animation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationCancel(final Animator animation) {
                        onAnimationEnd(animation);
                    }

                    @Override
                    public final void onAnimationEnd(final Animator animation) {
                        setDragging(false);
                    }
                });
            }
        }
    }

    /**
     * Reports each child with a bound item, other than the plus button, together with the
     * percentage of its area that is visible on screen. Children at 0% are left out.
     */
    public final List<TabPosition> getVisibleItems() {
        List<TabPosition> visibleItems;
        int i;
        final int index = getChildCount();
        if(index == 0) {
            visibleItems = Collections.emptyList();
        }
        else {
            visibleItems = new ArrayList<>();
            i = 0;
            while(i < index) {
                final View view = getChildAt(i);
                final FavoriteNode item = itemStateManager.getItem(view);
                if(item != null && !(item instanceof PlusButtonItem)) {
                    int intersectionRatio;
                    if(!view.getGlobalVisibleRect(globalVisibleRect)) {
                        intersectionRatio = 0;
                    }
                    else {
                        final int visibleArea = globalVisibleRect.height() * globalVisibleRect.width();
                        final int totalArea = view.getWidth() * view.getHeight();
                        // For example, a 200 by 100 view with 200 by 50 visible gives 10000 * 100
                        // / 20000 = 50.
                        intersectionRatio = visibleArea * 100 / totalArea;
                    }
                    if(intersectionRatio > 0) {
                        visibleItems.add(new TabPosition(item, intersectionRatio));
                    }
                    i += 1;
                }
                else {
                    i += 1;
                }
            }
        }
        return visibleItems;
    }

    @Override
    public final void onPositionChanged(final FavoriteNode item, final int position) {
        applyVisibilityState(position, findViewForItem(item), true);
    }

    @Override
    public final void onFavoriteClick(final FavoriteNode item) {
        if(dropListener != null) {
            dropListener.onFavoriteSelected(item);
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getPositionForView(final View view) {
        // Positions come from the adapter, not from the child order.
        return adapter.getPosition(view);
    }

    @Override
    public View getSelectedView() {
        // The grid keeps no selected view.
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppContext.getChangeNotifier().addListener(changeListener);
        ViewParent parent = getParent();
        while(parent != null) {
            if(parent instanceof ScrollableView) {
                parentScroller = (ScrollableView) parent;
                break;
            }
            else {
                parent = parent.getParent();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        parentScroller = null;
        AppContext.getChangeNotifier().removeListener(changeListener);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right,
            final int bottom) {
        if(!dragging) {
            updateVisibleRect();
            MemoryCache.getInstance().holdCount++;
            int i = 0;
            while(i < getChildCount()) {
                final View view = getChildAt(i);
                final FavoriteNode item = itemStateManager.getItem(view);
                recycleView(view, item);
                i += 1;
            }
            removeAllViewsInLayout();
            fillVisibleRows();
            // Keeps at most one spare view per type after the refill, so unused views do not pile
            // up.
            for(final LinkedList<View> cache : viewRecycler.recycledViews.values()) {
                if(cache.size() > 1) {
                    cache.subList(1, cache.size()).clear();
                }
            }
            final MemoryCache memoryCache = MemoryCache.getInstance();
            memoryCache.holdCount--;
            if(memoryCache.holdCount == 0) {
                if(memoryCache.clearPending) {
                    memoryCache.lruCache.trimToSize(-1);
                }
                else {
                    memoryCache.lruCache.trimToSize(memoryCache.maxSize);
                }
                memoryCache.clearPending = false;
            }
            if(pendingLayoutAction != null) {
                // The field is cleared before the runnable runs, so the runnable can queue another
                // action.
                final Runnable pendingLayoutAction = this.pendingLayoutAction;
                this.pendingLayoutAction = null;
                pendingLayoutAction.run();
            }
        }
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        final int widthMode = MeasureSpec.getMode(widthSpec);
        final int heightMode = MeasureSpec.getMode(heightSpec);
        final int specWidth = MeasureSpec.getSize(widthSpec);
        final int specHeight = MeasureSpec.getSize(heightSpec);
        final int padding = getPaddingLeft() + getPaddingRight();
        layoutMetrics.layoutColumns(specWidth, padding, layoutRequestPending);
        columnCount = Math.max(1, (specWidth - padding - layoutMetrics.remainder + layoutMetrics.columnWidth)
                / (layoutMetrics.spacing + layoutMetrics.columnWidth));

        final int itemCount = getItemCount();
        rowHeight = 0;
        // Row height is taken from the first item at the tile width; that view is recycled right
        // away.
        if(itemCount > 0) {
            final View child = obtainView(0);
            final int desiredWidth = layoutMetrics.spacing;
            final FavoriteNode item = (FavoriteNode) adapter.getItem(0);
            if(child.getWidth() == desiredWidth) {
                rowHeight = child.getHeight();
                recycleView(child, item);
            }
            else {
                measureWithWidth(child, getLayoutParamsOrDefault(child), desiredWidth);
                rowHeight = child.getMeasuredHeight();
                recycleView(child, item);
            }
        }

        int measuredHeight = specHeight;
        // With a height that is not exact, the height is padding plus layoutMetrics.getOffset for
        // the row count, with at least one row even when there are no items; 10 items in 4 columns
        // need (10 - 1) / 4 + 1 = 3 rows.
        if(heightMode != MeasureSpec.EXACTLY) {
            final int extraHeight = getPaddingTop() + getPaddingBottom();
            int rowCount;
            if(itemCount <= columnCount) {
                measuredHeight = extraHeight + layoutMetrics.getOffset(1, rowHeight);
            }
            else {
                rowCount = (itemCount - 1) / columnCount + 1;
                measuredHeight = extraHeight + layoutMetrics.getOffset(rowCount, rowHeight);
            }
            if(heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, specHeight);
            }
        }

        int measuredWidth = specWidth;
        // Under AT_MOST, the width shrinks to the columns actually used when there are fewer items
        // than columns.
        if(widthMode == MeasureSpec.AT_MOST) {
            final int rowCount = Math.min(getItemCount(), columnCount);
            final int contentWidth = getPaddingLeft() + getPaddingRight();
            final FavoriteGridLayout layout = layoutMetrics;
            int adjustedWidth = rowCount <= 0 ? 0 : layout.measureWidth(rowCount) - layout.columnWidth + layout.remainder;
            measuredWidth = Math.min(specWidth, contentWidth + adjustedWidth);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        setDataAdapter((TabGridAdapter) adapter);
    }

    @Override
    public void setSelection(final int index) {
    }
    
}
