package unnamed;

public class AdEventWithFormat extends AdEventBase {

    public final AdSpace format;
    public final boolean rewarded;

    public AdEventWithFormat(AdServerConfig placement,
                             AdSpace format, long timestamp, boolean rewarded) {
        // The placement id comes from label and the creative id from the config's server A/B
        // group, so config must not be null.
        this(placement.label, placement.config.labels.second, format, timestamp, rewarded);
    }

    private AdEventWithFormat(String placementId, String creativeId,
                              AdSpace format, long timestamp, boolean rewarded) {
        super(placementId, creativeId, timestamp);
        this.format = format;
        this.rewarded = rewarded;
    }
}
