/*
 * Immutable holder for one server config. Equality and hashing use only name and timestampMs, and
 * expiry is timestampMs plus a value from its settings.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdServerConfig {
    public final String name;
    public final long timestampMs;
    public final String label;
    public final List<PlacementConfig> slots;
    public final List<SlotConfig> formats;
    public final Map<AdProvider, SpaceConfig> providerSettings;
    public final SettingsBundle config;

    public AdServerConfig(String name, long timestampMs,
                        String label,
                        List<PlacementConfig> slots,
                        List<SlotConfig> formats,
                        Map<AdProvider, SpaceConfig> providerSettings,
                        SettingsBundle config) {
        this.name = name;
        this.timestampMs = timestampMs;
        this.label = label;
        this.slots = slots;
        this.formats = formats;
        this.providerSettings = providerSettings;
        this.config = config;
    }

    public final Set<AdSpace> getFormats() {
        // The empty case is split off because EnumSet.copyOf on an empty collection that is not
        // itself an EnumSet throws IllegalArgumentException.
        return this.formats.isEmpty() ? EnumSet.noneOf(AdSpace.class) :
                EnumSet.copyOf(CollectionUtils.map(this.formats, AdProviderMapper.INSTANCE));
    }

    public final long getExpiryTimeMs() {
        // For example, timestampMs 1,000 and sizes.height 500 give 1,500.
        return this.timestampMs + this.config.sizes.height; // validity maxTimeInMillis
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdServerConfig)) {
            return false;
        }
        AdServerConfig adPlacement3 = (AdServerConfig) obj;
        return this.name.equals(adPlacement3.name) && this.timestampMs == adPlacement3.timestampMs;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp the way Long.hashCode does, then adds the name's hash, which
        // keeps it consistent with equals.
        return (int) (this.timestampMs ^ this.timestampMs >>> 32) + this.name.hashCode();
    }
}
