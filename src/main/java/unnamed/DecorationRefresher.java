/*
 * Range observer for ArticleListController that invalidates the recycler view's item decorations
 * on every insert, removal or change, so dividers are redrawn for the new rows.
 */
package unnamed;

import java.util.List;

final class DecorationRefresher implements RangeObserver {

    final ArticleListController owner;

    DecorationRefresher(ArticleListController articleListController) {
        this.owner = articleListController;
    }

    @Override
    public final void onItemRangeRemoved(int index, int fromIndex) {
        owner.recyclerView.invalidateItemDecorations();
    }

    @Override
    public final void onItemRangeInserted(int index, List<AdapterItem> items) {
        owner.recyclerView.invalidateItemDecorations();
    }

    @Override
    public final void onItemRangeChanged(int index, List<AdapterItem> items) {
        owner.recyclerView.invalidateItemDecorations();
    }
}
