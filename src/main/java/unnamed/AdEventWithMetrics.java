/*
 * Ad event that adds a duration in milliseconds, a ratio and a success flag to the ids and
 * timestamp taken from its PlacementConfig.
 */
package unnamed;

public class AdEventWithMetrics extends EventPacket {

    public final long durationMs;
    public final double ratio;
    public final boolean success;

    public AdEventWithMetrics(
            PlacementConfig request, long timestamp, long durationMs, double ratio, boolean success) {
        super(request, timestamp);
        this.durationMs = durationMs;
        this.ratio = ratio;
        this.success = success;
    }
}
