package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * An ItemTouchHelper callback in the shorter forms the app's drag handlers use: movement flags and
 * drop checks without the RecyclerView, swipes without the direction, and the scroll of a drag
 * beyond the list's edge.
 */
public abstract class TouchCallback extends ItemTouchHelper.Callback {
    /** Movement flags that allow dragging in the given directions and no swiping. */
    protected static int makeDragFlags(int dragFlags) {
        return makeMovementFlags(dragFlags, 0);
    }

    public abstract int getMovementFlags(RecyclerView.ViewHolder viewHolder);

    /** Whether the dragged item may be dropped on the target (checked before canDropOver). */
    public abstract boolean canPerformDrop(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);

    public boolean canDropOver(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return true;
    }

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);

    /**
     * A drag is held beyond the list's edge: returns how far the list scrolls now. By default the
     * list scrolls as ItemTouchHelper does.
     */
    public int onScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStartScroll) {
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, outOfBounds, recyclerView.getWidth(), msSinceStartScroll);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags(viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return canPerformDrop(viewHolder, target);
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return canDropOver(current, target);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder);
    }

    @Override
    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        return onScroll(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
    }
}
