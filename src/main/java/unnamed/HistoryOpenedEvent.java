package unnamed;

/** Posted when the history is opened. */
public final class HistoryOpenedEvent {
    public HistoryOpenedEvent() {
    }
}
