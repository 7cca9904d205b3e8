/*
 * Scroll listener for a nested horizontal list. When scrolling settles to idle, it calls
 * onScrollIdle on each ScrollAware in the host's scrollListeners. On each scroll, it records the
 * horizontal progress as a percentage in the shared ResultActions.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class NestedScrollListener extends BaseScrollListener {
    final NestedRecyclerHolder holder;
    final DimensionHelper parent;

    NestedScrollListener(NestedRecyclerHolder holder, DimensionHelper parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // dispatch idle event to observers
            for (ScrollAware scrollAware : holder.host.scrollListeners) {
                scrollAware.onScrollIdle();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // record the horizontal scroll progress as a percentage
        if (holder.recyclerView3.computeHorizontalScrollRange() != 0) {
            // The range is checked for zero first so the ratio never divides by zero.
            float scrollRange = holder.recyclerView3.computeHorizontalScrollRange();
            float scrollOffset = holder.recyclerView3.computeHorizontalScrollOffset();
            float ratio = scrollOffset / scrollRange;
            ResultActions actions = AppContext.resultActions();
            // For example, offset 300 in range 1200 gives 0.25, which becomes 25. shown keeps the
            // highest value reached, while clicked takes the latest one.
            int offsetScore = (int) (ratio * 100);
            actions.shown = Math.max(actions.shown, offsetScore);
            actions.clicked = offsetScore;
            actions.active = true;
        }
    }
}
