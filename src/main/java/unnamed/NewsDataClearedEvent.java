package unnamed;

/**
 * Posted when the user has cleared the news data, so that the feed tracker forgets what it
 * reported.
 */
public final class NewsDataClearedEvent {
}
