/*
 * Forwards every adapter event, whatever its kind or arguments, to GridViewHolder.notifyCallback.
 * That method calls the holder's callback onBind only when a callback is set.
 */
package unnamed;

final class GridAdapterListener implements TabGridListener {

    final GridViewHolder holder;

    GridAdapterListener(GridViewHolder gridviewholder) {
        holder = gridviewholder;
    }

    public final void onGroupChanged(FavoriteFolder FavoriteFolder) {
        GridViewHolder.notifyCallback(holder);
    }

    public final void onItemChanged(FavoriteNode FavoriteNode) {
        GridViewHolder.notifyCallback(holder);
    }

    public final void onItemEvent(FavoriteNode FavoriteNode, int i) {
        GridViewHolder.notifyCallback(holder);
    }

    public final void onUpdate() {
        GridViewHolder.notifyCallback(holder);
    }
}
