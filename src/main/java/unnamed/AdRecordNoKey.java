package unnamed;

/**
 * Record without a provider: key is null, and nativeAd is null in both constructors; only the name
 * is optional.
 */
public final class AdRecordNoKey extends AdRecord {

    public final Priority nativeAd;

    public AdRecordNoKey(String placementId, AdStyleKind format) {
        super(placementId, null, null, format);
        this.nativeAd = null;
    }

    public AdRecordNoKey(String placementId, String name, AdStyleKind format) {
        super(placementId, null, name, format);
        this.nativeAd = null;
    }
}
