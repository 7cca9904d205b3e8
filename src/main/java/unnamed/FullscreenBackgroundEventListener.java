package unnamed;

/**
 * Hears the player's full-screen media go to the background (FullscreenBackgroundEvent).
 */
public abstract class FullscreenBackgroundEventListener
        extends PlayerEventSubscriber<FullscreenBackgroundEvent> {
    @Override
    public final Class<FullscreenBackgroundEvent> getEventType() {
        return FullscreenBackgroundEvent.class;
    }
}
