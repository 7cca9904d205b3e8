package unnamed;

/** Whether the news notification bar can be offered. */
public final class NotificationBarHelper {
    private NotificationBarHelper() {
    }

    /** The news bar is offered when the news feed configuration of the server enables it. */
    public static boolean isAvailable() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_news_bar", false);
    }
}
