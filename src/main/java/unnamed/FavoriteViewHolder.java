/*
 * Tag object linking a tile view to the node it shows and the adapter that attached it.
 */
package unnamed;

final class FavoriteViewHolder {
    final FavoriteAdapter adapter;
    public final FavoriteNode favorite;

    public FavoriteViewHolder(FavoriteAdapter adapter, FavoriteNode favorite) {
        this.adapter = adapter;
        this.favorite = favorite;
    }
}
