package unnamed;

/**
 * Posted by the player when the video has played to its end.
 */
public final class CompleteEvent extends PlayerEvent {
}
