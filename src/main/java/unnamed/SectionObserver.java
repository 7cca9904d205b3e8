/*
 * Folder listener placed on each attached section of a SectionedFavoritesAdapter. Any move, add or
 * remove in that section triggers a full adapter refresh, which also recycles tracked views and
 * drops sections whose index has gone negative.
 */
package unnamed;

final class SectionObserver implements FolderListener {
    final SectionedFavoritesAdapter adapter;

    private SectionObserver(SectionedFavoritesAdapter adapter) {
        this.adapter = adapter;
    }

    SectionObserver(SectionedFavoritesAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    public final void onChildrenMoved() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onChildAdded(FavoriteNode child) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onChildRemoved(FavoriteNode child) {
        adapter.notifyDataSetChanged();
    }
}
