/*
 * Ad event adding a count and a ratio to the ids and timestamp from the request.
 */
package unnamed;

public class AdEventWithValue extends EventPacket {

    public final long count;
    public final double ratio;

    public AdEventWithValue(PlacementConfig request, long timestamp, long count, double ratio) {
        super(request, timestamp);
        this.count = count;
        this.ratio = ratio;
    }
}
