/*
 * Ad event that adds a numeric value, an AdPlacementKind and an AdSpace to the ids and timestamp
 * that EventPacket takes from the request.
 */
package unnamed;

public class AdEventWithRevenue extends EventPacket {

    public final double value;
    public final AdPlacementKind unit;
    public final AdSpace source;

    public AdEventWithRevenue(PlacementConfig request, long timestamp,
                              double value, AdPlacementKind unit, AdSpace source) {
        super(request, timestamp);
        this.value = value;
        this.unit = unit;
        this.source = source;
    }
}
