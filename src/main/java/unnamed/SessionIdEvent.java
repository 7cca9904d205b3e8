package unnamed;

/** Posted when a new session id is taken. */
public final class SessionIdEvent {
    public SessionIdEvent() {
    }
}
