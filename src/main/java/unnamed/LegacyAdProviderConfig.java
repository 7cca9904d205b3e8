/*
 * Provider config in the legacy form, adding a delivery id, an ad pid and a style kind; the
 * secondary id is always passed as null.
 */
package unnamed;

public class LegacyAdProviderConfig extends AdProviderConfig {

    public final String deliveryId;
    public final String adPid;
    public final AdStyleKind name;
    
    LegacyAdProviderConfig(String id, String key, String deliveryId, AdProvider providerType, AdFormat format, String placement, int rank, boolean enabled, AdStyleKind name, String metricsId, int priority) {
        // rank is run through MathUtils.clamp with bounds 0 and 100 and wrapped in AdPriority to
        // become the base rank. key becomes accessId, and id is stored as adPid.
        super(key, null, providerType, format, placement, new AdPriority(MathUtils.clamp(rank, 0, 100)), enabled, metricsId, priority);
        this.deliveryId = deliveryId;
        this.adPid = id;
        this.name = name;
    }
    
    @Override
    public String toString() {
        return "AdProviderConfigLegacy{adPid='" + adPid + '\'' +
                ", accessId='" + accessId + '\'' +
                ", deliveryId='" + deliveryId + '\'' +
                ", name='" + name + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
