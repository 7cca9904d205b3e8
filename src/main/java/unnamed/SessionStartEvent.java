package unnamed;

/** Posted when a new session starts. */
public final class SessionStartEvent {
    public final long now;
    public final long timestamp;
    public final long sessionId;

    public SessionStartEvent(long now, long timestamp, long sessionId) {
        this.now = now;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }
}
