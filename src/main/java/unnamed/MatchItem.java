/*
 * Wraps a match as an adapter row tagged with one of four view types, each taken once from
 * IdGenerator when the class loads. The static factories fix the type, which computeViewType
 * returns and the holder factories use to pick a layout and holder.
 */
package unnamed;

final class MatchItem extends AdapterItem {
    public static final int TYPE_FOOTBALL_RESULT = IdGenerator.nextId();
    public static final int TYPE_CRICKET_RESULT = IdGenerator.nextId();
    public static final int TYPE_LIVE = IdGenerator.nextId();
    public static final int TYPE_UPCOMING = IdGenerator.nextId();
    public final Match match;
    private final int viewType;

    private MatchItem(int offset, Match match) {
        viewType = offset;
        this.match = match;
    }

    static AdapterItem footballResultItem(Match match) {
        return new MatchItem(TYPE_FOOTBALL_RESULT, match);
    }

    static AdapterItem cricketResultItem(Match match) {
        return new MatchItem(TYPE_CRICKET_RESULT, match);
    }

    static AdapterItem liveItem(Match match) {
        return new MatchItem(TYPE_LIVE, match);
    }

    static AdapterItem upcomingItem(Match match) {
        return new MatchItem(TYPE_UPCOMING, match);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
