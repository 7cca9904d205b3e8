package unnamed;

/**
 * The kind of a push notification as push statistics count it.
 */
public final class NotificationCategory {
    public static final int DEFAULT = 0;
    public static final int NEWS = 1;
    public static final int FACEBOOK = 2;
}
