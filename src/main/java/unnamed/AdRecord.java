/*
 * Base record keyed by provider and placement id, with an optional name and style.
 */
package unnamed;

/**
 * A base class for all ad records.
 */
public class AdRecord implements EntryKey {

    public final String placementId;
    public final AdProvider key;

    public final String name;
    public final AdStyleKind format;

    /**
     * Legacy configs supply adPid as the name and their own name as the format.
     */
    AdRecord(LegacyAdProviderConfig config) {
        this(config.placementKey, config.providerType, config.adPid, config.name);
    }

    AdRecord(String placementId, AdProvider key,
             String name, AdStyleKind format) {
        this.placementId = placementId;
        this.key = key;
        this.name = name;
        this.format = format;
    }

    /**
     * The getters are final, so every subclass reports the fields set here.
     */
    @Override
    public final AdProvider getKey() {
        return key;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }
}
