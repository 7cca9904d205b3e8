package unnamed;

/**
 * A line of the first-session log, posted on the EventBus: the milliseconds since the previous
 * first-session event, then the event's code and its formatted values.
 */
public final class FirstSessionLogEntry {
    public final String entry;

    public FirstSessionLogEntry(String entry) {
        this.entry = entry;
    }
}
