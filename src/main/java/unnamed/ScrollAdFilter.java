/*
 * Predicate form of ScrollAdInserter.isScrollAdEligible over a fixed space set, used to find the
 * first placeholder a pooled ad can replace.
 */
package unnamed;

import java.util.Set;

final class ScrollAdFilter implements Filter<AdapterItem> {
    private final ScrollAdInserter handler;
    private final Set spaces;

    ScrollAdFilter(ScrollAdInserter handler, Set spaces) {
        this.handler = handler;
        this.spaces = spaces;
    }

    @Override
    public final boolean test(AdapterItem item) {
        Set spaces = this.spaces;
        AdapterItem adapterItem = item;
        boolean supportedFilter = ScrollAdInserter.isScrollAdEligible(adapterItem, spaces);
        return supportedFilter;
    }
}
