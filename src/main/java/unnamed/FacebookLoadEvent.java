package unnamed;

/**
 * A step of the Facebook page in the browser (loaded, logged in successfully, notifications
 * available) with the time it took.
 */
public final class FacebookLoadEvent {
    public enum Kind {
        FB_LOADED, FB_SUCCESSFUL, FB_AVAILABLE
    }

    public final Kind kind;
    public final long value;

    public FacebookLoadEvent(Kind kind, long value) {
        this.kind = kind;
        this.value = value;
    }
}
