package unnamed;

/**
 * Hears the player's media leave full screen (FullscreenExitEvent).
 */
public abstract class FullscreenExitEventListener extends PlayerEventSubscriber<FullscreenExitEvent> {
    @Override
    public final Class<FullscreenExitEvent> getEventType() {
        return FullscreenExitEvent.class;
    }
}
