package unnamed;

/**
 * AdRecord with a provider key; the shorter constructor leaves the name null.
 */
public final class AdRecordSimple extends AdRecord {

    public AdRecordSimple(String placementId, AdProvider key, AdStyleKind format) {
        super(placementId, key, null, format);
    }

    public AdRecordSimple(String placementId, AdProvider key, String name, AdStyleKind format) {
        super(placementId, key, name, format);
    }
}
