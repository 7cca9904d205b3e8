package unnamed;

/**
 * Represents a current feature event.
 */
public final class EventSession {

    /** Internal helper to collect and transmit session changes to any concerned parties. */
    private static final EventBroadcaster broadcaster = new EventBroadcaster();

    public final SessionData data;

    public EventSession(String feature, int session) {
        // Sessions are created and changed on the UI thread.
        UiThreads.init();
        data = new SessionData(this, feature, session);
        broadcaster.addSession(this);
    }

    /**
     * Marks all pending sessions as flushed.
     */
    public static void flushAll() {
        EventBroadcaster broadcaster = EventSession.broadcaster;
        if (!broadcaster.registered) {
            return;
        }

        for (EventSession session : broadcaster.sessions) {
            SessionData sessionData = session.data;
            sessionData.flushed = true;
        }

        if (broadcaster.sessions.isEmpty()) {
            broadcaster.unsubscribe();
        }
    }

    /**
     * Stores the final session values, stops tracking this session and posts its data.
     */
    public final void complete(String action, StatsCompressionMode kind, String label, long startTime, long endTime, long duration, Boolean success) {
        SessionData data = this.data;
        data.action = action;
        data.type = kind;
        data.label = label;
        data.startTime = startTime;
        data.endTime = endTime;
        data.duration = duration;
        data.success = success;

        EventBroadcaster broadcaster = EventSession.broadcaster;
        if (broadcaster.sessions.remove(this) && broadcaster.sessions.isEmpty()) {
            broadcaster.unsubscribe();
        }

        EventBus.post(data);
    }
}
