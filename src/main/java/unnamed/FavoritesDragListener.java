/*
 * Drag callbacks from the favorites grid adapter: one call for each dragged node, then one when
 * the drag ends.
 */
package unnamed;

public interface FavoritesDragListener {
    void onDragFinished();

    boolean onItemDropped(FavoriteNode favoriteNode);
}
