/*
 * Hooks that a touch callback forwards during an item drag: scroll, release reset, drawing, state
 * changes and hovering, plus whether one holder may be dropped over another.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

interface DragCallbacks {
    int onHorizontalScroll(int scrollPos);

    void onDragReset();

    void onItemDrawn(RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean p);

    void onItemStateChanged(RecyclerView.ViewHolder vh, int actionState);

    void onItemHovered(RecyclerView.ViewHolder dragged, int pFrom, RecyclerView.ViewHolder hovered, int pTo);

    boolean canDropOver(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);
}
