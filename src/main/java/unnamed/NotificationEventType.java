package unnamed;

/**
 * The kinds of NotificationEvent; each is recorded as the NotificationKind of the same order.
 */
public final class NotificationEventType {
    public static final int SHOWN = 0;
    public static final int DISMISSED = 1;
    public static final int EXPIRED = 2;
    public static final int CLICKED = 3;

    private NotificationEventType() {
    }
}
