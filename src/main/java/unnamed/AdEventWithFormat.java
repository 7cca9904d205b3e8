package unnamed;

public class AdEventWithFormat extends AdEventBase {

    public final AdPlacement2 format;
    public final boolean rewarded;

    public AdEventWithFormat(AdPlacement3 placement,
                             AdPlacement2 format, long timestamp, boolean rewarded) {
        // The placement id comes from label and the creative id from config.rank2.id, so config
        // and rank2 must not be null.
        this(placement.label, placement.config.rank2.id, format, timestamp, rewarded);
    }

    private AdEventWithFormat(String placementId, String creativeId,
                              AdPlacement2 format, long timestamp, boolean rewarded) {
        super(placementId, creativeId, timestamp);
        this.format = format;
        this.rewarded = rewarded;
    }
}
