/*
 * Listens for a child-articles source to finish loading. If that source is still the presenter's
 * current anchor candidate, it records whether there is an anchor and starts image loads for the
 * first two accepted children. It detaches itself from the source after either outcome, so each
 * registration handles exactly one result.
 */
package unnamed;

import java.util.List;

final class AnchorLoadCallback<Art extends Article, Item extends AdapterItem> implements RelatedItemsCallback<Art> {
    final ScrollAnchorPresenter presenter;
    final ChildArticlesSource item;

    AnchorLoadCallback(ScrollAnchorPresenter presenter, ChildArticlesSource item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onFailure() {
        // A late result for an item that is no longer current must not change the presenter's
        // anchor flag.
        if(presenter.currentItem == item) {
            presenter.hasAnchor = false;
        }
        item.removeListener(this);
    }

    @Override
    public final void onLoaded(List list) {
        if(presenter.currentItem == item) {
            // An empty result means no anchor, so the later layout step will not mark the item as
            // shown.
            presenter.hasAnchor = !list.isEmpty();
            if (presenter.adapterListener != null) {
                List rss = presenter.adapterListener.childrenOf(item.getItem());
                if (rss != null) {
                    int i = 0;
                    // At most two children get their images fetched: five children give end 2, and
                    // one child gives end 1.
                    int end = Math.min(rss.size(), 2);
                    while(i < end) {
                        if(presenter.accepts((AdapterItem)rss.get(i))) {
                            String web = ((ChildArticlesSource)(AdapterItem)rss.get(i)).imageUrl(DimensionHelper.getImageWidth(), DimensionHelper.getImageHeight());
                            if(web != null) {
                                ImageLoaderManager.load(AppContext.getContext(), web, DimensionHelper.getImageWidth(), DimensionHelper.getImageHeight(), 512, 0, new AnchorBitmapCallback(presenter));
                            }
                        }
                        i++;
                    }
                }
            }
        }
        // This runs whether or not the item is still current, so the source does not keep this
        // listener after it delivers.
        item.removeListener(this);
    }
}
