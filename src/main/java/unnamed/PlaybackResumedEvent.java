package unnamed;

/**
 * Posted by the player when paused playback resumes.
 */
public final class PlaybackResumedEvent extends PlayerEvent {
}
