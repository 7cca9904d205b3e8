package unnamed;

/**
 * Hears the touches on a video player (MotionEventWrapper) on the player's event bus.
 */
public abstract class TouchEvent extends PlayerEventSubscriber<MotionEventWrapper> {
    @Override
    public final Class<MotionEventWrapper> getEventType() {
        return MotionEventWrapper.class;
    }
}
