package unnamed;

/** Time the app was in use, in milliseconds. */
public final class UsageTimeEvent {
    public final long value;

    public UsageTimeEvent(long value) {
        this.value = value;
    }
}
