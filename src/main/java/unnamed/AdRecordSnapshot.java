/*
 * Record built from a LegacyAdProviderConfig plus an AdSize.
 */
package unnamed;

public class AdRecordSnapshot implements EntryKey {

    public final String placementId;
    public final String adUnitId;
    public final AdProvider key;
    public final AdStyleKind format;

    public final AdSize listener;

    public AdRecordSnapshot(LegacyAdProviderConfig config, AdSize listener) {
        this.placementId = config.adPid;
        this.adUnitId = config.placementKey;
        this.key = config.providerType;
        this.format = config.name;
        this.listener = listener;
    }

    @Override
    public final AdProvider getKey() {
        return key;
    }

    /**
     * Returns adUnitId, the config's placementKey, rather than the placementId field, which holds
     * adPid.
     */
    @Override
    public final String getPlacementId() {
        return adUnitId;
    }
}
