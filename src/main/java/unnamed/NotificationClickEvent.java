package unnamed;

/**
 * Posted when a download notification was clicked: which notification and what was asked for.
 */
public final class NotificationClickEvent {
    public final NotificationClickTarget target;
    public final NotificationClickKind action;

    public NotificationClickEvent(NotificationClickTarget target, NotificationClickKind action) {
        this.target = target;
        this.action = action;
    }
}
