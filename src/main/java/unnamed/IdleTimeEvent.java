package unnamed;

/** Time the app was idle, in milliseconds. */
public final class IdleTimeEvent {
    public final long value;

    public IdleTimeEvent(long value) {
        this.value = value;
    }
}
