package unnamed;

/**
 * Posted when a page's load time was measured: what was timed (a {@link LoadTimeKind}) and how
 * long it took, in milliseconds.
 */
public class LoadTimeEvent {
    public final int kind;
    public final long millis;

    public LoadTimeEvent(int kind, long millis) {
        this.kind = kind;
        this.millis = millis;
    }
}
