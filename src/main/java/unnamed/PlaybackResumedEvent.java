package unnamed;

/**
 * Posted by Player.pause, when the player is paused.
 */
public final class PlaybackResumedEvent extends PlayerEvent {
}
