package unnamed;

/**
 * Hears the player's show events: the player shows, for example when playback starts.
 */
public abstract class ShowEventListener extends PlayerEventSubscriber<ShowEvent> {
    @Override
    public final Class<ShowEvent> getEventType() {
        return ShowEvent.class;
    }
}
