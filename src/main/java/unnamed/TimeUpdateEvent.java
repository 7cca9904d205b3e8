package unnamed;

/**
 * Posted by the player at every progress poll, with the current position in milliseconds.
 */
public final class TimeUpdateEvent extends PlayerEvent {
    public final int position;

    public TimeUpdateEvent(int position) {
        this.position = position;
    }
}
