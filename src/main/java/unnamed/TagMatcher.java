/*
 * Filter that matches feed items whose placement config lists the given space; TypeCounter uses it
 * to find the first matching index.
 */
package unnamed;

final class TagMatcher implements Filter {
    private final TypeCounter owner;
    private final AdSpace tag;

    TagMatcher(TypeCounter typeCounter, AdSpace adPlacement) {
        this.owner = typeCounter;
        this.tag = adPlacement;
    }

    @Override
    public final boolean test(Object t) {
        AdSpace adPlacement = this.tag;
        return ((PlacementConfig) ((FeedItemBase) t).config).spaces.contains(adPlacement);
    }
}
