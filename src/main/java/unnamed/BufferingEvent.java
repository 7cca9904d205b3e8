package unnamed;

/**
 * Posted by the player when it goes idle and buffers.
 */
public final class BufferingEvent extends PlayerEvent {
}
