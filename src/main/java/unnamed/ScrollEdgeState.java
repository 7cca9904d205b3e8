package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling of a list toward one of its edges, a row at a time: the direction (or none), the row
 * to scroll to next, and whether the list already shows that edge.
 */
public final class ScrollEdgeState {
    /** True toward the top, false toward the bottom, null when no scroll is going on. */
    private final Boolean up;
    private final AbsListView list;
    public int targetPosition;

    private ScrollEdgeState(Boolean up, AbsListView list) {
        this.up = up;
        this.list = list;
        if (up == null) {
            targetPosition = AbsListView.INVALID_POSITION;
        } else {
            targetPosition = up ? list.getFirstVisiblePosition() : list.getLastVisiblePosition();
        }
    }

    /** The state with no scroll going on. */
    public static ScrollEdgeState create(AbsListView list) {
        return new ScrollEdgeState(null, list);
    }

    /** A scroll toward the top (up set) or the bottom, starting at the rows shown now. */
    public static ScrollEdgeState create(boolean up, AbsListView list) {
        return new ScrollEdgeState(up, list);
    }

    public boolean matchesDirection(boolean up) {
        return this.up != null && this.up == up;
    }

    /**
     * Whether the list shows its edge in this direction: the first row fully at the top, or the
     * last row fully at the bottom. An empty list shows both; with no direction none is reached.
     */
    public boolean isReached() {
        if (up == null) {
            return false;
        }
        int count = list.getCount();
        int childCount = list.getChildCount();
        if (count == 0 || childCount == 0) {
            return true;
        }
        if (up) {
            View first = list.getChildAt(0);
            return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
        }
        View last = list.getChildAt(childCount - 1);
        return list.getLastVisiblePosition() == count - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /**
     * Moves the target one row on toward the edge; false when the edge is already shown and there
     * is nothing left to scroll.
     */
    public boolean advance() {
        if (up == null || isReached()) {
            return false;
        }
        if (up) {
            targetPosition = Math.max(0, Math.min(targetPosition, list.getFirstVisiblePosition()) - 1);
        } else {
            targetPosition = Math.min(list.getCount() - 1,
                    Math.max(targetPosition, list.getLastVisiblePosition()) + 1);
        }
        return true;
    }
}
