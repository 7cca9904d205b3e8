/*
 * Ad event carrying only the request's ids and a timestamp.
 */
package unnamed;

public class AdEventPlain extends EventPacket {

    public AdEventPlain(PlacementConfig request, long timestamp) {
        super(request, timestamp);
    }
}
