/*
 * Mutable record for one EventSession. EventBroadcaster appends event codes and sets changed,
 * flushAll sets flushed, and complete fills in the final values before posting the record on the
 * event bus.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model class holding a pending dispatch's data.
 */
public class SessionData {

    final EventSession owner;

    public final String name;

    public final int slot;

    public String action;

    public StatsCompressionMode type;

    public String label;

    public long startTime;
    public long endTime;
    public long duration;

    /**
     * Set by EventSession.flushAll on every tracked session.
     */
    public boolean flushed;
    public boolean changed;      // Did the session's network state change?

    /**
     * Null until the first code arrives; addHistory creates it on first use.
     */
    public List<Character> history;

    public Boolean success;
    public PageLoadStatsMessage startHandle;
    public PageLoadStatsMessage endHandle;

    SessionData(EventSession owner, String feature, int session) {
        this.owner = owner;
        this.name = feature;
        this.slot = session;
    }

    /**
     * Each setter returns the handle it stores, so the call can be used as an expression.
     */
    public static PageLoadStatsMessage setStartHandle(SessionData counter2, PageLoadStatsMessage startHandle) {
        counter2.startHandle = startHandle;
        return startHandle;
    }

    public static PageLoadStatsMessage setEndHandle(SessionData counter2, PageLoadStatsMessage endHandle) {
        counter2.endHandle = endHandle;
        return endHandle;
    }

    public static PageLoadStatsMessage getStartHandle(SessionData counter2) {
        return counter2.startHandle;
    }

    final void addHistory(char t) {
        if (history == null) {
            history = new ArrayList<>(1);
        }
        history.add(t);
    }
}
