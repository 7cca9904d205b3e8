/*
 * Range observer for ArticleOperationFragment that invalidates item decorations on any insert,
 * removal or change. The null check is needed because the fragment registers it in onCreate,
 * before onCreateView assigns the recycler view.
 */
package unnamed;

import java.util.List;

final class ListChangeListener implements RangeObserver {

    final ArticleOperationFragment owner;

    ListChangeListener(ArticleOperationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemRangeRemoved(int index, int fromIndex) {
        if (owner.recyclerView != null) {
            owner.recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public final void onItemRangeInserted(int index, List<AdapterItem> items) {
        if (owner.recyclerView != null) {
            owner.recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public final void onItemRangeChanged(int index, List<AdapterItem> items) {
        if (owner.recyclerView != null) {
            owner.recyclerView.invalidateItemDecorations();
        }
    }
}
