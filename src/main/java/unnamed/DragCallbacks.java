package unnamed;

/**
 * Drag events forwarded from the touch callback to the controller.
 */
interface DragCallbacks {
    int onHorizontalScroll(int scrollPos);

    void onDragReset();

    void onItemDrawn(BaseViewHolder viewHolder, float dX, float dY, boolean p);

    void onItemStateChanged(BaseViewHolder vh, int actionState);

    void onItemHovered(BaseViewHolder dragged, int pFrom, BaseViewHolder hovered, int pTo);

    boolean canDropOver(BaseViewHolder from, BaseViewHolder to);
}
