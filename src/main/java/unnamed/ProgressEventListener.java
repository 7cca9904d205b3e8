package unnamed;

/**
 * Hears the player's progress events (ProgressChangeEvent): the progress views refresh their fill
 * from the player's position.
 */
public abstract class ProgressEventListener extends PlayerEventSubscriber<ProgressChangeEvent> {
    @Override
    public final Class<ProgressChangeEvent> getEventType() {
        return ProgressChangeEvent.class;
    }
}
