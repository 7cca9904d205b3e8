package unnamed;

/**
 * Posted by the player when it is detached from its window.
 */
public final class DetachedEvent extends PlayerEvent {
}
