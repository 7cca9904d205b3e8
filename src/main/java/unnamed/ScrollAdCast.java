/*
 * Passes an item through as a TitledAd when ScrollAdInserter.isScrollAdEligible accepts it for the
 * given spaces, and maps it to null otherwise.
 */
package unnamed;

import java.util.Set;

final class ScrollAdCast implements Mapper<AdapterItem, TitledAd> {
    private final ScrollAdInserter handler;
    private final Set spaces;

    ScrollAdCast(ScrollAdInserter handler, Set spaces) {
        this.handler = handler;
        this.spaces = spaces;
    }

    @Override
    public final TitledAd map(AdapterItem item) {
        Set spaces = this.spaces;
        AdapterItem adapterItem = item;
        boolean supportedFilter = ScrollAdInserter.isScrollAdEligible(adapterItem, spaces);
        return supportedFilter ? (TitledAd) adapterItem : null;
    }
}
