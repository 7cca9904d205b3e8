package unnamed;

/**
 * Posted by the player when playback has started, with where it is and how long the video lasts.
 */
public final class ShowEvent extends PlayerEvent {
    public final int position;
    public final int duration;

    public ShowEvent(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
