package unnamed;

/** Posted when Facebook is opened. */
public final class FacebookOpenedEvent {
    public FacebookOpenedEvent() {
    }
}
