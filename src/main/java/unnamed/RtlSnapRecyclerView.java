/*
 * Replaces the stock horizontal fling of a LinearLayoutManager: after the usual velocity threshold
 * and nested-scroll dispatch, it picks the last visible item when moving forward or the first
 * otherwise and smooth-scrolls it to the middle. Other layouts and vertical lists use the stock
 * fling.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.View;

/**
 * RecyclerView that centres an item after a horizontal fling and reverses its linear layout
 * for right-to-left views.
 */
final class RtlSnapRecyclerView extends RecyclerView {

    public RtlSnapRecyclerView(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        // True whenever the layout manager scrolls horizontally, in either direction and even at
        // an edge.
        return (getLayoutManager() != null && getLayoutManager().canScrollHorizontally())
                || super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        if (getLayoutManager() == null) {
            return false;
        }
        if (isLayoutFrozen()) {
            return false;
        }
        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
        if (!(getLayoutManager() instanceof LinearLayoutManager) || !canScrollHorizontally) {
            return super.fling(velocityX, velocityY);
        }
        // A slow gesture counts as no fling, and the method then returns false.
        if (Math.abs(velocityX) < getMinFlingVelocity()) {
            velocityX = 0;
        }
        if (velocityX == 0) {
            return false;
        }
        // A nested parent that consumes the pre-fling takes the whole gesture.
        if (dispatchNestedPreFling(velocityX, velocityY)) {
            return false;
        }
        dispatchNestedFling(velocityX, velocityY, true);
        final LinearLayoutManager llManager = (LinearLayoutManager) getLayoutManager();
        // Reverse layout flips the sign so positive means toward higher positions; e.g. in a
        // reversed list -500 becomes 500 and picks the last visible item.
        if ((llManager.getReverseLayout() ? -velocityX : velocityX) > 0) {
            velocityX = llManager.findLastVisibleItemPosition();
        } else {
            velocityX = llManager.findFirstVisibleItemPosition();
        }
        final Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return false;
        }
        // velocityX now holds a position; -1 when nothing is visible is clamped to 0.
        velocityX = MathUtils.clamp(velocityX, 0, adapter.getItemCount() - 1);
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.canScrollHorizontally()) {
                final View targetView = linearLayoutManager.findViewByPosition(velocityX);
                if (targetView != null) {
                    // Scrolls the target to the centre: width 1000, child 600 and left 900 scrolls
                    // by 900 - 200 = 700.
                    smoothScrollBy((targetView.getLeft() - ((getWidth() - targetView.getWidth()) / 2)), 0);
                }
            }
        }
        // Returns true even when the target view was not found, so the fling counts as handled.
        return true;
    }

    @Override
    public final void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // The direction is read only when the manager is set.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setReverseLayout(ViewDirectionUtils.isRtlView(this));
        }
    }
}
