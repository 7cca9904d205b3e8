package unnamed;

/**
 * Whether a reported feature was switched on or off. Posted on the bus; the stats handler records it.
 */
public final class ToggleStateEvent {
    public final boolean enabled;

    public ToggleStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
