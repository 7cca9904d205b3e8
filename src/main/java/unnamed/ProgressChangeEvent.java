package unnamed;

/**
 * Posted by the player on each progress poll, with the position and the video's length.
 */
public final class ProgressChangeEvent extends PlayerEvent {
    public final int current;
    public final int duration;

    public ProgressChangeEvent(int current, int duration) {
        this.current = current;
        this.duration = duration;
    }
}
