package unnamed;

/**
 * Hears the event that the player posts when the video starts playing (PlayingEvent): its
 * subscribers hide the player's controls, put the pause symbol on the play button and take audio
 * focus.
 */
public abstract class PauseEventListener extends PlayerEventSubscriber<PlayingEvent> {
    @Override
    public final Class<PlayingEvent> getEventType() {
        return PlayingEvent.class;
    }
}
