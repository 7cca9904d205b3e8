package unnamed;

/**
 * Bus event asking for the screen or mode named by its request type. The menu's home button posts
 * it; it is the RefreshRequestEvent on which the browser opens the start page.
 */
public final class ModeRequest extends RefreshRequestEvent {
    public final RequestType type;

    public ModeRequest(RequestType type) {
        this.type = type;
    }
}
