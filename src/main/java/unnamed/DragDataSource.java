/*
 * Adapter-side operations a drag needs: moving items, reporting state and release, and asking
 * about item count, draggability and allowed moves.
 */
package unnamed;

import com.opera.android.dragndrop.DropButtonType;

import android.support.v7.widget.RecyclerView;

interface DragDataSource {
    void moveItem(int pFrom, int pTo);

    void notifyItemState(RecyclerView.ViewHolder vh, int actionState);

    void onDragReleased(DropButtonType action, int previousPosition, int newPosition);

    boolean isDraggable(int pos);

    int getItemCount2();

    boolean canMoveItem(int from, int to);
}
