package unnamed;

/**
 * Bus event asking for the screen or mode named by its request type.
 */
public final class ModeRequest {
    public final RequestType type;

    public ModeRequest(RequestType type) {
        this.type = type;
    }
}
