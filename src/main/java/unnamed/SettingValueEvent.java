package unnamed;

/**
 * The current value of a reported setting. Posted on the bus; the stats handler records it.
 */
public final class SettingValueEvent {
    public final long value;

    public SettingValueEvent(long value) {
        this.value = value;
    }
}
