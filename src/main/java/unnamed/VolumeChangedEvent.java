package unnamed;

/**
 * Posted by the player when its volume is set.
 */
public final class VolumeChangedEvent extends PlayerEvent {
}
