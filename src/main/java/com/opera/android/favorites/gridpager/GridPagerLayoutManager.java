/*
 * Lays out adapter items as a horizontally paged grid of rows by columns, each page one view width
 * wide. onMeasure fixes cellWidth and itemGap, which every offset uses. onLayoutChildren rebuilds
 * the per-item row and column table in cells, then layoutVisibleItems places views around
 * scrollOffset and records selectedPosition. scrollHorizontallyBy clamps the offset and repeats
 * that placement, and clampSelectedPosition with onLayoutChildren restores the page of the
 * selected item.
 */
package com.opera.android.favorites.gridpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;
import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.DragEndListener;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView.LayoutParams;
import unnamed.PageRange;
import android.support.v7.widget.RecyclerView.Recycler;

public class GridPagerLayoutManager extends LayoutManager {

    private final int rows;
    private final int columns;
    private final int itemsPerPage;

    private int cellWidth;
    private int itemGap;
    private int maxScrollOffset;
    private int scrollOffset;
    /**
     * Highest position that passed isItemVisible in the last layout pass; onLayoutChildren reads
     * it before relayout to find the page to scroll back to.
     */
    public int selectedPosition;
    /**
     * Set by clampSelectedPosition; forces the next onLayoutChildren to scroll back to the page of
     * selectedPosition even if the width did not change.
     */
    private boolean resetScroll;

    private int lastWidth;
    public boolean recycleOnDetach;
    private Runnable pendingAction;
    public DragEndListener pageListener;
    private final ArrayList<PageRange> cells = new ArrayList<>();

    public GridPagerLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        itemsPerPage = this.columns * this.rows;
        cellWidth = AppContext.getResources().getDimensionPixelOffset(R.dimen.favorite_cell_width);
    }

    /**
     * Returns the pixel offset of the item in a horizontal sense. Only
     * calculates based on page item offsets, does not take view locations into
     * account.
     */
    private int getItemOffset(int position) {
        // Page origin plus column slot, where the cell's endPage holds the column: with width
        // 1000, 8 items per page, 4 columns, cellWidth 200 and itemGap 40, position 10 is on page
        // 1, column 2, so its offset is 1000 + 2 * 240 + 40 = 1520.
        int page = position / itemsPerPage;
        int offset = getWidth() * page;
        int itemWidth = cellWidth + itemGap;
        return offset + (cells.get(position).endPage * itemWidth + itemGap);
    }

    private void layoutVisibleItems(Recycler recycler, RecyclerView.State state) {
        // Don't perform layout calculation in pre-layout state.
        if (state.isPreLayout()) return;

        int totalCount = getItemCount();
        int selectedPosition = 0; // Defaults to the first item.

        int cellHeight;
        if (totalCount <= columns) {
            // Use the full pager height if all items fit in a single row.
            cellHeight = getHeight();
        } else {
            // Otherwise cell height based on amount of rows.
            cellHeight = getHeight() / rows;
        }

        for (int i = 0; i < totalCount; i++) {
            boolean selected;
            int left = getItemOffset(i);
            int right = left + getWidth();

            // Get the actual start pixel offset of the visible pager
            int actualStart = scrollOffset - getWidth();
            // Lays out items whose left edge lies within two page widths either side of
            // scrollOffset, so neighbouring pages already have views while swiping.
            boolean visible = left < scrollOffset + (2 * getWidth()) + getPaddingLeft()
                    && actualStart < right;

            // Render if item is in the bounds of the screen
            if (visible) {
                View view;
                try {
                    view = recycler.getViewForPosition(i);
                    measureChild(view);
                    addView(view);

                    left = getItemOffset(i) - scrollOffset;
                    // startPage holds the one-based row, so top is the zero-based row and the cell
                    // fills one cellHeight band.
                    int top = cells.get(i).startPage - 1;
                    layoutDecoratedWithMargins(view, left,
                            top * cellHeight,
                            left + cellWidth,
                            (top + 1) * cellHeight);
                    selected = isItemVisible(i);
                } catch (IndexOutOfBoundsException e) {
                    break;
                }

                if (selected) {
                    selectedPosition = i;
                }
            }
        }

        this.selectedPosition = selectedPosition;
        totalCount = getItemCount();
        // Second pass fetches a view for every position outside isItemVisible's narrower window
        // and hands it straight back to the recycler.
        for (int i = 0; i < totalCount; i++) {
            boolean visible = isItemVisible(i);
            if (!visible) {
                try {
                    View view = recycler.getViewForPosition(i);
                    removeAndRecycleView(view, recycler);
                } catch (IndexOutOfBoundsException e) {
                    break;
                }
            }
        }
    }

    /**
     * Width is forced to exactly cellWidth; height is exact when the layout params give a fixed
     * size, otherwise unconstrained.
     */
    private void measureChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        child.measure(
                ViewGroup.getChildMeasureSpec(0, 0, cellWidth),
                ViewGroup.getChildMeasureSpec(0, 0, lp.height)
        );
    }

    private boolean isItemVisible(int position) {
        int start = getItemOffset(position);
        int end = start + getWidth();
        // Accepts items whose left edge lies within one page width either side of scrollOffset,
        // plus the left padding, which is narrower than the layout window.
        boolean selected = start < scrollOffset + getWidth() + getPaddingLeft();
        boolean lastVisible = scrollOffset < end;
        return selected && lastVisible;
    }

    public final void clampSelectedPosition() {
        // Only a selection past the first page triggers a reset; scrollOffset goes to 0 and the
        // next onLayoutChildren scrolls back to that item's page.
        if (selectedPosition > itemsPerPage - 1) {
            resetScroll = true;
            scrollOffset = 0;
            requestLayout();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Recycling on detach is opt-in, but the scroll position is always reset, so a reattached
        // pager starts on its first page.
        if (recycleOnDetach) {
            removeAndRecycleAllViews(recycler);
            recycler.clear();
        }
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(Recycler recycler, RecyclerView.State state) {
        // Clean up extra views if data changed.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Skip the pre-layout pass.
        if (state.isPreLayout()) return;

        // For example 10 items at 8 per page give 2 pages, so the offset may reach one view width.
        int totalPages = (int) Math.ceil((float) getItemCount() / itemsPerPage);
        maxScrollOffset = (totalPages - 1) * getWidth();
        lastWidth = lastWidth == 0 ? getWidth() : lastWidth;
        detachAndScrapAttachedViews(recycler);

        // Create initial spots for the cells we want to render
        cells.clear();
        for (int i = 0, totalItems = getItemCount(); i < totalItems; i++) {
            // Each item's slot depends only on its index within its page: index 5 with 4 columns
            // gets startPage 2 and endPage 1.
            PageRange range = new PageRange(this, (byte) 0);
            int pageIndex = i % itemsPerPage;
            range.startPage = pageIndex / columns + 1;
            range.endPage = pageIndex % columns;
            cells.add(range);
        }

        // Captured before layoutVisibleItems overwrites selectedPosition, so the scroll-back below
        // uses the item selected before this pass.
        int position = selectedPosition;
        layoutVisibleItems(recycler, state);

        // Notify the listener after layout
        if (pageListener != null) {
            pageListener.onDragEnded();
        }

        // After a width change or a reset request, scroll back to the page of
        // the previously selected item.
        if (position > 0 && (resetScroll || lastWidth != getWidth())) {
            scrollOffset = 0;
            resetScroll = false;
            // Page of the saved item: position 10 at 8 per page gives page 1, so the grid scrolls
            // one view width; position 0 never scrolls back.
            int pageDelta = (int) Math.floor((float) position / itemsPerPage);
            scrollHorizontallyBy(pageDelta * getWidth(), recycler, state);
            lastWidth = getWidth();
        }

        // Run any pending action that were queued up before the new layout pass
        if (pendingAction != null) {
            Runnable runner = pendingAction;
            pendingAction = null;
            runner.run();
        }
    }

    @Override
    public void onMeasure(Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Calculates the view height from the amount of rows to display,
        // along with the cell width and the gap between cells.
        int width = View.MeasureSpec.getSize(widthSpec);
        int itemCount = getItemCount();

        int rows;
        // Less than a full page shrinks the grid to the rows actually used, rounding up, so 5
        // items in 4 columns need 2 rows.
        if (itemCount < itemsPerPage) {
            rows = itemCount % columns == 0 ? itemCount / columns : (itemCount / columns) + 1;
        } else {
            rows = this.rows;
        }

        View view = null;
        if (itemCount > 0 && getChildAt(0) != null) {
            view = getChildAt(0);
        } else if (itemCount > 0) {
            // Without an attached child, item 0 is fetched only to measure its height; it is not
            // added.
            view = recycler.getViewForPosition(0);
        }

        int itemHeight = 0;
        if (view != null) {
            measureChild(view);
            itemHeight = view.getMeasuredHeight();
        }

        // Total gap between each cell in one direction
        int gap;

        // Consider cell width
        int columnWidth = getWidth() / columns;
        // cellWidth only ever shrinks to fit the last laid-out width per column; it never grows
        // back.
        if (columnWidth < cellWidth && columnWidth > 0) cellWidth = columnWidth;
        gap = width - (cellWidth * columns);
        // Spare width is shared by columns + 1 gaps, one at each edge and one between each pair:
        // width 1000 with 4 columns of 200 gives itemGap 40.
        itemGap = gap > 0 ? gap / (columns + 1) : 0;

        // Setup dimension of our (main) view.
        int height = itemHeight * rows;
        setMeasuredDimension(width, height);
    }

    @Override
    public int scrollHorizontallyBy(int delta, Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int desiredOffset = scrollOffset + delta;
        // Clamps to the scrollable range and returns only the distance consumed, so RecyclerView
        // sees the edge: at offset 1800 with max 2000, a delta of 500 becomes 200.
        if (desiredOffset > maxScrollOffset) {
            delta = maxScrollOffset - scrollOffset;
        } else if (desiredOffset < 0) {
            delta = 0 - scrollOffset;
        }
        scrollOffset += delta;
        offsetChildrenHorizontal(-delta);
        layoutVisibleItems(recycler, state);
        return delta;
    }
}
