/*
 * Stacks RecyclerView items vertically against a virtual scroll offset and keeps only views inside
 * a window reaching half a screen above and below the visible screen. Item heights are measured
 * once per view type and cached, so every item of a type counts as the first measured height.
 * fillLayout and scrollVerticallyBy load fillState with direction, start position, offset and
 * remaining space and then call fillState.fill, while recycleOffscreenViews drops views left
 * outside the window. Measurement reports the sum of all item heights.
 */
package com.opera.android.custom_views;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView.LayoutManager;
import unnamed.RecommendationsFiller;
import unnamed.ScreenUtil;
import android.support.v7.widget.RecyclerView;

public class RecommendationsLayoutManager extends LayoutManager {
    private final SparseIntArray heightCache;
    /**
     * Read once at construction; both window bounds derive from it.
     */
    private final int screenHeight;
    private final RecommendationsFiller fillState;
    /**
     * Pixels scrolled from the top, never below 0.
     */
    private int scrollOffset;
    private RecyclerView.Adapter<?> adapter;
    private boolean scrolled;

    public RecommendationsLayoutManager() {
        this.heightCache = new SparseIntArray();
        ScreenUtil.init();
        this.screenHeight = ScreenUtil.displayMetrics.heightPixels;
        this.fillState = new RecommendationsFiller(this, (byte) 0);
    }

    /**
     * AT_MOST caps the wanted size at the spec size, EXACTLY uses the spec size and UNSPECIFIED
     * the wanted size.
     */
    private static int resolveSize(final int measureSpec, final int desired) {
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.AT_MOST: {
                size = Math.min(desired, size);
                break;
            }
            case View.MeasureSpec.EXACTLY: {
                break;
            }
            default: {
                size = desired;
                break;
            }
        }
        return size;
    }

    // Heights are cached per view type; -559038737 marks a missing entry.
    private int measureItemHeight(final RecyclerView.Recycler recycler, final int viewType, final int position) {
        // On a miss one view for the position is attached, measured with margins and scrapped
        // again; the cached value is its decorated height plus vertical margins.
        int height = this.heightCache.get(viewType, -559038737);
        if (height == -559038737) {
            final View view = recycler.getViewForPosition(position);
            this.addView(view);
            final RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            this.measureChildWithMargins(view, 0, 0);
            height = this.getDecoratedMeasuredHeight(view) + recyclerLayoutParams.topMargin + recyclerLayoutParams.bottomMargin;
            this.detachAndScrapView(view, recycler);
            this.heightCache.put(viewType, height);
        }
        return height;
    }

    /**
     * Direction 1 gives the bottom child, any other value the top one; null when there are no
     * children.
     */
    private View getEdgeChild(final int direction) {
        View view;
        if (direction == 1) {
            view = this.getChildAt(this.getChildCount() - 1);
        }
        else {
            view = this.getChildAt(0);
        }
        return view;
    }

    private void reset() {
        this.scrolled = false;
        this.scrollOffset = 0;
    }

    private void fillLayout(final RecyclerView.Recycler recycler) {
        // Always fills downward. Screen height 1000 at scroll 0 gives a window from -500 to 1500,
        // 2000 pixels.
        this.fillState.direction = 1;
        this.fillState.remaining = this.getVisibleBottom() - this.getVisibleTop();
        final View edgeChild = this.getEdgeChild(this.fillState.direction);
        // With children, filling continues below the last one up to the window bottom.
        if (edgeChild != null) {
            final RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) edgeChild.getLayoutParams();
            this.fillState.position = recyclerLayoutParams.getViewAdapterPosition() + this.fillState.direction;
            this.fillState.offset = this.getDecoratedBottom(edgeChild) + recyclerLayoutParams.bottomMargin;
            this.fillState.remaining = this.getVisibleBottom() - this.fillState.offset;
        }
        else {
            // Without children, cached heights are summed from item 0 until the running offset
            // reaches the window top; at scroll 0 the top is negative, so filling starts at item
            // 0, offset 0.
            int position;
            int offset;
            for (position = 0, offset = 0; position < this.adapter.getItemCount() && offset < this.getVisibleTop(); offset += this.measureItemHeight(recycler, this.adapter.getItemViewType(position), position), ++position) {
            }
            this.fillState.offset = offset;
            this.fillState.position = position;
        }
    }

    private int getVisibleTop() {
        // Half a screen above the scroll offset.
        return this.scrollOffset - this.screenHeight / 2;
    }

    private void recycleOffscreenViews(final RecyclerView.Recycler recycler) {
        int childCount = this.getChildCount();
        this.getItemCount();
        int i = 0;
        // Stops at one child, so the last view is never removed; after a removal the index stays,
        // since later children shift down.
        while (i < childCount && childCount > 1) {
            final View child = this.getChildAt(i);
            final RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            recyclerLayoutParams.getViewAdapterPosition();
            this.getDecoratedTop(child);
            this.getDecoratedBottom(child);
            // A child is kept if any part of it overlaps the window.
            if (this.getDecoratedTop(child) <= this.getVisibleBottom() && this.getDecoratedBottom(child) >= this.getVisibleTop()) {
                ++i;
                continue;
            }
            this.removeAndRecycleView(child, recycler);
            --childCount;
        }
    }

    private int getVisibleBottom() {
        // Half a screen below the bottom of the visible screen.
        return this.scrollOffset + this.screenHeight + this.screenHeight / 2;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // onMeasure below measures the items itself.
        return false;
    }

    @Override
    public void onAdapterChanged(final RecyclerView.Adapter oldAdapter, final RecyclerView.Adapter adapter) {
        // A new adapter starts again at the top.
        this.adapter = adapter;
        this.reset();
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State recyclerState) {
        // Pre-layout passes are ignored; each real pass scraps every view and rebuilds from the
        // scroll offset.
        if (!recyclerState.isPreLayout()) {
            if (this.getItemCount() == 0) {
                this.detachAndScrapAttachedViews(recycler);
            }
            else {
                this.detachAndScrapAttachedViews(recycler);
                this.fillLayout(recycler);
                this.fillState.fill(recycler, recyclerState);
                this.recycleOffscreenViews(recycler);
            }
        }
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State recyclerState, final int widthSpec, final int heightSpec) {
        // With a wanted width of 0, only an EXACTLY spec gives a width other than 0.
        final int width = resolveSize(widthSpec, 0);
        if (this.adapter == null) {
            this.setMeasuredDimension(width, resolveSize(heightSpec, 0));
        }
        else {
            int i;
            int totalHeight;
            // Height is the sum over every item of its type's cached height, so onMeasure scans
            // the whole adapter.
            for (i = 0, totalHeight = 0; i < this.adapter.getItemCount(); totalHeight += this.measureItemHeight(recycler, this.adapter.getItemViewType(i), i), ++i) {}
            this.setMeasuredDimension(width, resolveSize(heightSpec, totalHeight));
        }
    }

    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);
        // Only position 0 changes the layout here, by resetting the scroll offset.
        if (position == 0) {
            this.reset();
            this.requestLayout();
        }
    }

    @Override
    public int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State recyclerState) {
        // The offset is floored at 0 and consumed is what was actually applied: offset 30 with dy
        // -50 gives 0 and -30.
        final int newOffset = Math.max(0, this.scrollOffset + dy);
        final int consumed = newOffset - this.scrollOffset;
        this.scrollOffset = newOffset;
        this.scrolled = true;
        // Back at the top the layout is rebuilt from item 0 as in onLayoutChildren.
        if (this.scrollOffset == 0) {
            this.detachAndScrapAttachedViews(recycler);
            this.fillLayout(recycler);
        }
        else {
            if (consumed == 0) {
                // Nothing moved, so nothing is filled or recycled.
                return consumed;
            }
            int previousHeight = 0;
            this.fillState.direction = ((consumed > 0) ? 1 : -1);
            final View edgeChild = this.getEdgeChild(this.fillState.direction);
            if (edgeChild != null) {
                final RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) edgeChild.getLayoutParams();
                this.fillState.position = recyclerLayoutParams.getViewAdapterPosition();
                this.fillState.position += this.fillState.direction;
                int adapterPosition = this.fillState.position;
                // Downward: start below the bottom child, skip items that would end above the
                // window top, and fill down to the window bottom.
                if (this.fillState.direction == 1) {
                    this.fillState.offset = this.getDecoratedBottom(edgeChild) + recyclerLayoutParams.bottomMargin;
                    int itemHeight = 0;
                    while (adapterPosition < this.adapter.getItemCount() && this.fillState.offset + itemHeight < this.getVisibleTop()) {
                        this.fillState.offset += itemHeight;
                        itemHeight = this.measureItemHeight(recycler, this.adapter.getItemViewType(adapterPosition), adapterPosition);
                        this.fillState.position = adapterPosition;
                        ++adapterPosition;
                    }
                    this.fillState.remaining = this.getVisibleBottom() - this.fillState.offset;
                }
                else {
                    // Upward: start above the top child, walk back while the next item would still
                    // lie below the window bottom, and fill up to the window top.
                    for (this.fillState.offset = this.getDecoratedTop(edgeChild) - recyclerLayoutParams.topMargin; adapterPosition > 0 && this.fillState.offset - previousHeight > this.getVisibleBottom(); --adapterPosition) {
                        this.fillState.offset -= previousHeight;
                        previousHeight = this.measureItemHeight(recycler, this.adapter.getItemViewType(adapterPosition), adapterPosition);
                        this.fillState.position = adapterPosition;
                    }
                    this.fillState.remaining = this.fillState.offset - this.getVisibleTop();
                }
            }
        }
        // Views that left the window are recycled before new ones are filled in.
        this.recycleOffscreenViews(recycler);
        this.fillState.fill(recycler, recyclerState);
        return consumed;
    }
}
