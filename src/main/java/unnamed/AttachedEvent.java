package unnamed;

/**
 * Posted by the player when it is attached to a window.
 */
public final class AttachedEvent extends PlayerEvent {
}
