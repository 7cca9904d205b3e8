package unnamed;

/**
 * Posted by the player when the video starts playing.
 */
public final class PlayingEvent extends PlayerEvent {
}
