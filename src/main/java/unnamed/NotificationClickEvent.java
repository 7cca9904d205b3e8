package unnamed;

/**
 * Posted when a download notification was clicked: which notification and what was asked for.
 */
public final class NotificationClickEvent {
    public final NotificationClickTarget target;
    public final Kind3 action;

    public NotificationClickEvent(NotificationClickTarget target, Kind3 action) {
        this.target = target;
        this.action = action;
    }
}
