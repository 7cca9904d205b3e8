/*
 * Ad event with a second timestamp, an AdPlacementKind and a label stored as given, on top of the
 * request ids and first timestamp.
 */
package unnamed;

public class AdEventWithSource extends EventPacket {

    public final long timestamp2;
    public final AdPlacementKind format;
    public final String label;

    public AdEventWithSource(PlacementConfig request, long timestamp,
                             long timestamp2, AdPlacementKind format, String label) {
        super(request, timestamp);
        this.timestamp2 = timestamp2;
        this.format = format;
        this.label = label;
    }
}
