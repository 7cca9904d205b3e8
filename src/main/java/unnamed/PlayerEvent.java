package unnamed;

/**
 * Base of the events a video player posts to its subscribers (progress, state changes, an ad
 * choice, ...).
 */
public class PlayerEvent {
}
