package unnamed;

/**
 * Base of the player's listeners to volume changes.
 */
public abstract class VolumeEvent extends PlayerEventSubscriber<VolumeChangedEvent> {
    @Override
    public final Class<VolumeChangedEvent> getEventType() {
        return VolumeChangedEvent.class;
    }
}
