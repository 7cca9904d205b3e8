package unnamed;

/**
 * Matches items whose config spaces include the tag; the owner is held but never read.
 */
final class TagMatcher implements Filter {
    private final TypeCounter owner;
    private final AdPlacement2 tag;

    TagMatcher(TypeCounter typeCounter, AdPlacement2 adPlacement) {
        this.owner = typeCounter;
        this.tag = adPlacement;
    }

    @Override
    public final boolean test(Object t) {
        AdPlacement2 adPlacement = this.tag;
        // Assumes every item's config is a PlacementConfig; another type throws.
        return ((PlacementConfig) ((FeedItemBase) t).config).spaces.contains(adPlacement);
    }
}
