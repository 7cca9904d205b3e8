package unnamed;

/**
 * Categories of shown push notifications, as the display events report them: the default one,
 * and those of the news notifications (an article whose refresh button is hidden or shown, a
 * text list digest, a rich media digest).
 */
public final class Defaults2 {
    public static final int defaultTheme = NotificationCategory.DEFAULT;
    public static final int HIDDEN = NotificationCategory.NEWS;
    public static final int VISIBLE = 3;
    public static final int TEXT_LIST_CHANNEL = 4;
    public static final int RICH_MEDIA_CHANNEL = 5;

    private Defaults2() {
    }
}
