package unnamed;

/**
 * The NotificationCategory values, under the name the news and Facebook notifications use.
 */
public final class NotificationStyle {
    public static final int DEFAULT = NotificationCategory.DEFAULT;
    public static final int NEWS = NotificationCategory.NEWS;
    public static final int FACEBOOK = NotificationCategory.FACEBOOK;
}
