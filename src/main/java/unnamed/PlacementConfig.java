package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * One placement of the ads configuration: the provider's unit key, the spaces it may fill, its
 * expected eCPM and how it is requested (online, SDK or RTB).
 */
public final class PlacementConfig extends AdProviderConfig {
    public final long deliveryId;
    public final String placementId;
    public final String creativeId;
    public final Set<AdSpace> spaces;
    public final double averageEcpmInUsd;
    public final double ecpmModifierInUsd;
    public final int type;
    public final PlacementKind rank2;
    public final int maxTimeToCacheAdInMinutes;

    public PlacementConfig(String accessId, String label, double averageEcpmInUsd, double ecpmModifierInUsd,
                           long id, String key, String providerStr, AdProvider provider,
                           EnumSet<AdSpace> spaces, int type, int maxTimeToCacheAdInMinutes) {
        super(accessId, providerStr, provider, AdFormat.NATIVE, key,
                new EventPayload(averageEcpmInUsd, ecpmModifierInUsd), true, label,
                // The ad's lifetime in minutes; without one the provider's default applies.
                maxTimeToCacheAdInMinutes > 0 ? maxTimeToCacheAdInMinutes : provider.ttlMinutes);
        this.deliveryId = id;
        this.placementId = key;
        this.creativeId = Long.toString(id);
        this.spaces = spaces;
        this.averageEcpmInUsd = averageEcpmInUsd;
        this.ecpmModifierInUsd = ecpmModifierInUsd;
        this.type = type;
        this.rank2 = type == ProviderType.RTB ? PlacementKind.SPECIAL
                : type == ProviderType.SDK ? PlacementKind.SDK : PlacementKind.ONLINE;
        this.maxTimeToCacheAdInMinutes = maxTimeToCacheAdInMinutes;
    }

    @Override
    public final String describe() {
        return "id=" + deliveryId + "; " + super.describe() + "; kind=" + rank2 + "; spaces=" + spaces;
    }
}
