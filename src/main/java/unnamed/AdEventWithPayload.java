package unnamed;

public class AdEventWithPayload extends EventPacket {

    public final long count;
    public final Status2 payload;
    public final String label;

    public AdEventWithPayload(PlacementConfig request,
                              long timestamp, long count, Status2 payload, String label) {
        super(request, timestamp);
        this.count = count;
        this.payload = payload;
        // A non-null label is shortened to 20 by ellipsize, and a null label stays null.
        this.label = label != null ? StringUtils.ellipsize(label, 20) : null;
    }
}
