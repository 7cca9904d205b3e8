package unnamed;

/** The button a user pressed on a pushed notification dialog (the category of a PushEvent). */
public final class NotificationAction {
    public static final int POSITIVE = 1;
    public static final int NEGATIVE = 2;

    private NotificationAction() {
    }
}
