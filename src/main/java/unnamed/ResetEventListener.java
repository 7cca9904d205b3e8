package unnamed;

/**
 * Hears the event that the player posts when the video has played to its end (CompleteEvent): its
 * subscribers reset their progress, show the controls again and give up audio focus.
 */
public abstract class ResetEventListener extends PlayerEventSubscriber<CompleteEvent> {
    @Override
    public final Class<CompleteEvent> getEventType() {
        return CompleteEvent.class;
    }
}
