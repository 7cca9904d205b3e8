package unnamed;

/**
 * Routes every adapter event to the same holder callback.
 */
final class GridAdapterListener implements TabGridListener {

    final GridViewHolder holder;

    GridAdapterListener(GridViewHolder gridviewholder) {
        holder = gridviewholder;
    }

    public final void onGroupChanged(FavoriteFolder FavoriteFolder) {
        GridViewHolder.access$1800(holder);
    }

    public final void onItemChanged(FavoriteNode FavoriteNode) {
        GridViewHolder.access$1800(holder);
    }

    public final void onItemEvent(FavoriteNode FavoriteNode, int i) {
        GridViewHolder.access$1800(holder);
    }

    public final void onUpdate() {
        GridViewHolder.access$1800(holder);
    }
}
