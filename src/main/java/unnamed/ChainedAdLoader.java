/*
 * Tries a list of ad selectors in order, giving the filter to one at a time until one yields an
 * acceptable ad. applyFilter restarts at index 0. loadFrom gives the current loader a
 * ChainCallback, and once the list is exhausted the predicate receives null.
 */
package unnamed;

import java.util.List;

final class ChainedAdLoader implements ItemSelector {
    private final List<ItemSelector> loaders;
    int index;

    ChainedAdLoader(List<ItemSelector> list) {
        loaders = list;
    }

    public final TitledAd createAdItem() {
        // Uses whichever loader the index currently points at.
        return loaders.get(index).createAdItem();
    }

    public final void applyFilter(ItemPredicate itemPredicate) {
        index = 0;
        loadFrom(itemPredicate);
    }

    public final boolean canReplace(AdAdapterItem adItem2, AdAdapterItem adItem22) {
        return ItemEligibility.isEligible(adItem2);
    }

    public final boolean isAvailable() {
        return false;
    }

    final boolean loadFrom(ItemPredicate itemPredicate) {
        if (index < loaders.size()) {
            loaders.get(index).applyFilter(new ChainCallback(this, itemPredicate));
            return false;
        }
        return itemPredicate.accept(null);
    }
}
