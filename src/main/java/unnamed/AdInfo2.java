/*
 * Snapshot of a feed ad item taken at construction: the provider key, placement id, extra key and
 * a hash, plus title and placement type when the item's config is a LegacyAdProviderConfig.
 */
package unnamed;

/**
 * Collects all the shared properties of the ad click and impression events.
 */
public class AdInfo2 implements EntryKey {

    private final String placementId;
    public final AdProvider key;
    public final FeedItemBase request;

    public final String title;

    public final String token;
    public final String name;
    public final AdStyleKind placementType;
    public final AdStyleKind format;

    public final int hash;

    public final boolean required;

    /**
     * feedItem, its config and the config's providerType must be non-null, since each is
     * dereferenced; the slot may be null.
     */
    AdInfo2(FeedItemBase feedItem, String slot,
            AdStyleKind style, boolean required) {
        request = feedItem;
        this.required = required;
        AdProviderConfig config = feedItem.config;
        this.placementId = config.placementKey;
        this.key = config.providerType;
        // Combines the provider and feed item name hashes with the usual 31 multiplier; the item
        // name must be non-null.
        hash = key.hashCode() * 31 + feedItem.name.hashCode();

        if (config instanceof LegacyAdProviderConfig) {
            this.title = ((LegacyAdProviderConfig) config).adPid;
            this.placementType = ((LegacyAdProviderConfig) config).name;
        } else {
            this.title = null;
            this.placementType = null;
        }
        this.name = slot;
        this.format = style;
        this.token = feedItem.getExtraKey();
    }

    @Override
    public final AdProvider getKey() {
        return key;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }
}
