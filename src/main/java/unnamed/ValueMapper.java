package unnamed;

import io.reactivex.functions.Function;

/**
 * Turns each special placement into a pending value by bidding for it; all bids of one pass share
 * one deadline, the pass's start plus the bid timeout.
 */
final class ValueMapper implements Function<PlacementConfig, PlacementValue> {
    private final AdSourceManager manager;
    private final long deadline;

    ValueMapper(AdSourceManager manager, long window, long now) {
        this.manager = manager;
        this.deadline = now + window;
    }

    @Override
    public PlacementValue apply(PlacementConfig placement) {
        return this.manager.requestValue(placement, this.deadline);
    }
}
