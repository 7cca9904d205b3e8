package unnamed;

/**
 * Posted by the player when playback fails, so that views over the video hide.
 */
public final class HideEvent extends PlayerEvent {
}
