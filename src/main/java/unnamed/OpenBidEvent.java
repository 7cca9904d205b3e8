package unnamed;

/**
 * The stats event of an open bid that failed: when it ended, how long it took, its kind and the
 * error message.
 */
public final class OpenBidEvent extends EventPacket {
    public final long durationMs;
    public final Kind kind;
    public final String errorMessage;

    public OpenBidEvent(PlacementConfig request, long timestamp, long durationMs, Kind kind, String errorMessage) {
        super(request, timestamp);
        this.durationMs = durationMs;
        this.kind = kind;
        this.errorMessage = errorMessage;
    }
}
