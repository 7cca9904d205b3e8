package unnamed;

/**
 * Posted for each opportunity, impression and click of an ad, with the ad's provider config, the
 * time, the ad space and the ad's eCPM in USD.
 */
public final class AdTrackingEvent {
    public final int type;
    public final AdProviderConfig config;
    public final long timeMs;
    public final AdSpace space;
    public final double ecpm;

    public AdTrackingEvent(int type, AdProviderConfig config, long timeMs, AdSpace space, double ecpm) {
        this.type = type;
        this.config = config;
        this.timeMs = timeMs;
        this.space = space;
        this.ecpm = ecpm;
    }
}
