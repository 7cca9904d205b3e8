/*
 * Immutable settings shared by every ad provider config: key, optional secondary id, placement
 * key, format, rank, provider, label and priority. Subclasses add provider-specific fields.
 */
package unnamed;

public abstract class AdProviderConfig {
    public final AdFormat format;
    public final String accessId;
    public final String secondaryId;
    public final String placementKey;
    public final AdRank rank;
    public final AdProvider providerType;
    public final boolean disabled;
    public final String label;
    public final int priority;

    public AdProviderConfig(String key, String providerId, AdProvider providerType, AdFormat format, String placement, AdRank rank, boolean enabled, String metricsId, int priority) {
        this.format = format;
        this.accessId = key;
        this.secondaryId = providerId;
        this.placementKey = placement;
        this.rank = rank;
        this.providerType = providerType;
        // Stored inverted: the constructor takes an enabled flag and the field records disabled.
        this.disabled = !enabled;
        this.label = metricsId;
        this.priority = priority;
    }

    /**
     * Produces placement_key='<key>'; providerType=<provider>; format=<format>; followed by the
     * rank's own string form.
     */
    public String describe() {
        return "placement_key='" + this.placementKey + "'; providerType=" + this.providerType + "; format=" + this.format + "; " + this.rank;
    }
}
