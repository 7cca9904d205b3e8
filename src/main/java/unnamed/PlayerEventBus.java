package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The event bus of one video player: its views subscribe while attached, and the player posts
 * its events (time updates, show/hide, volume, ...) to the subscribers of the event's type, in
 * the order they subscribed.
 */
public final class PlayerEventBus {
    private final List<PlayerEventSubscriber<?>> subscribers = new ArrayList<>();

    public synchronized void subscribe(PlayerEventSubscriber<?>... added) {
        for (PlayerEventSubscriber<?> subscriber : added) {
            if (subscriber != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public synchronized void unsubscribe(PlayerEventSubscriber<?>... removed) {
        for (PlayerEventSubscriber<?> subscriber : removed) {
            subscribers.remove(subscriber);
        }
    }

    public void post(PlayerEvent event) {
        List<PlayerEventSubscriber<?>> current;
        synchronized (this) {
            // A copy, so a subscriber may subscribe or unsubscribe while the event is delivered.
            current = new ArrayList<>(subscribers);
        }
        for (PlayerEventSubscriber<?> subscriber : current) {
            if (subscriber.getEventType().isInstance(event)) {
                subscriber.onEvent(event);
            }
        }
    }
}
