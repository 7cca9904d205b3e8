/*
 * Ad event built from a non-null PlacementConfig, whose ids fill the base fields.
 */
package unnamed;

public class EventPacket extends AdEventBase {

    public final PlacementConfig request;

    public EventPacket(PlacementConfig request, long timestamp) {
        super(request.placementId, request.creativeId, timestamp);
        this.request = request;
    }
}
