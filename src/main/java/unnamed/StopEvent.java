package unnamed;

/**
 * Posted by the player when playback stops, with the position it stopped at.
 */
public final class StopEvent extends PlayerEvent {
    public final int position;

    public StopEvent(int position) {
        this.position = position;
    }
}
