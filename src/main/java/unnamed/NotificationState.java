/*
 * Reusable bus event that carries a visibility flag. of() returns the shared instance while it is
 * free and a new object otherwise. The event stays marked busy until onBusFlushed frees it.
 */
package unnamed;

public class NotificationState implements BusFlushListener {
    private static final NotificationState INSTANCE;
    public boolean visible;
    private boolean ready;

    static {
        NotificationState notificationState = new NotificationState();
        INSTANCE = notificationState;
    }

    private NotificationState() {
        this.ready = true;
    }

    public static NotificationState of(boolean visible) {
        UiThreads.init();
        NotificationState event;
        if (INSTANCE.ready) {
            event = INSTANCE;
        } else {
            event = new NotificationState();
        }
        // Marking it busy means a second of() before the flush gets a new object, so it cannot
        // overwrite this event's visible value.
        event.ready = false;
        event.visible = visible;
        return event;
    }

    public final void onBusFlushed() {
        this.ready = true;
    }
}
