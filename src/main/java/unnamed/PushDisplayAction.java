package unnamed;

/**
 * What happened to a push notification, as push statistics count it.
 */
public final class PushDisplayAction {
    public static final int RECEIVED = 0;
    public static final int SHOWN = 1;
    public static final int OPENED = 2;
    public static final int ACTION_CLICKED = 3;
    public static final int REFRESHED = 4;
}
