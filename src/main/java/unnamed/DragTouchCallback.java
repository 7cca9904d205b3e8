/*
 * Connects a TouchCallback to a DragCallbacks handler. Each touch hook passes its arguments to the
 * matching handler method, so the handler sees selection changes, drawing, moves between
 * positions, scrolling and the final clear. Dragging starts on long press in all four directions,
 * and swiping is disabled.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public final class DragTouchCallback extends TouchCallback {
    private DragCallbacks dragHandler;
    /** Last action state passed to onSelectedChanged. */
    private int actionState;

    public DragTouchCallback(DragCallbacks pHandler) {
        dragHandler = pHandler;
    }

    @Override
    public final int getMovementFlags(RecyclerView.ViewHolder vh) {
        // 15: all four directions
        return makeDragFlags(15);
    }

    /**
     * The handler's return value is discarded, and 0 is always returned.
     */
    @Override
    public final int onScroll(RecyclerView recyclerView, int direction, int dx,
                              long eventTime) {
        dragHandler.onHorizontalScroll(dx);

        return 0;
    }

    /**
     * The state is stored and the handler notified before the superclass handles the selection.
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        this.actionState = actionState;
        dragHandler.onItemStateChanged(viewHolder, actionState);

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * The superclass draws first, then the handler positions its snapshot from the same offsets.
     */
    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        dragHandler.onItemDrawn(viewHolder, dX, dY, isCurrentlyActive);
    }

    /**
     * The superclass applies the move first; the handler then decides whether to lock a target or
     * reorder.
     */
    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target,
                        int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        dragHandler.onItemHovered(viewHolder, fromPos, target, toPos);
    }

    @Override
    public final boolean canDropOver(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return dragHandler.canDropOver(from, to);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder) {
        // Swiping is disabled.
    }

    /**
     * The handler resets its drag state before the superclass clears the view.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        dragHandler.onDragReset();

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Drops are always accepted here; the restriction is in canDropOver.
     */
    @Override
    public final boolean canPerformDrop(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return true;
    }
}
