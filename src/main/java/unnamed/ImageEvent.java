/*
 * Ad record with an expiry time; only the legacy constructor fills name and format from its
 * config.
 */
package unnamed;

public final class ImageEvent extends AdRecord {

    public final long expiresAt;

    public ImageEvent(AdProviderConfig config, long expiresAt) {
        super(config.placementKey, config.providerType, null, AdStyleKind.DEFAULT);
        this.expiresAt = expiresAt;
    }

    public ImageEvent(LegacyAdProviderConfig config, long expiresAt) {
        super(config);
        this.expiresAt = expiresAt;
    }
}
