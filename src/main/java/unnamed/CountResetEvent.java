package unnamed;

/** Posted when the bookmark counters are reset. */
public final class CountResetEvent {
    public CountResetEvent() {
    }
}
