package unnamed;

/**
 * What the user clicked in the news bar notification: the article (FIRST), the refresh button
 * (SECOND) or the bar's settings (THIRD).
 */
public enum NewsBarClickType {
    FIRST,
    SECOND,
    THIRD
}
