package unnamed;

/**
 * Base of the listeners on a player's event bus: each hears the events of one class (and of its
 * subclasses).
 */
public abstract class PlayerEventSubscriber<T extends PlayerEvent> {
    public abstract Class<T> getEventType();

    public abstract void onEvent(PlayerEvent event);
}
