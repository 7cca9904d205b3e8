package unnamed;

/**
 * The stats event of an ad server or SDK response to a placement's request: when it came, how
 * long it took, its status and the error message when it failed.
 */
public final class AdResponseEvent extends EventPacket {
    public final long durationMs;
    public final AdResponseStatus status;
    public final String errorMessage;

    public AdResponseEvent(PlacementConfig request, long timestamp, long durationMs, AdResponseStatus status, String errorMessage) {
        super(request, timestamp);
        this.durationMs = durationMs;
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
