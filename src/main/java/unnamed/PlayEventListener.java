package unnamed;

/**
 * Hears the event that Player.pause posts (PlaybackResumedEvent): its subscribers show the player's
 * controls, put the play symbol on the play button and give up audio focus.
 */
public abstract class PlayEventListener extends PlayerEventSubscriber<PlaybackResumedEvent> {
    @Override
    public final Class<PlaybackResumedEvent> getEventType() {
        return PlaybackResumedEvent.class;
    }
}
