/*
 * Ad event that adds a count, an AdResponseStatus and a label to the request ids and timestamp.
 */
package unnamed;

public class AdEventWithPayload extends EventPacket {

    public final long count;
    public final AdResponseStatus payload;
    public final String label;

    public AdEventWithPayload(PlacementConfig request,
                              long timestamp, long count, AdResponseStatus payload, String label) {
        super(request, timestamp);
        this.count = count;
        this.payload = payload;
        // The label is shortened by StringUtils.ellipsize with a limit of 20; null stays null.
        this.label = label != null ? StringUtils.ellipsize(label, 20) : null;
    }
}
