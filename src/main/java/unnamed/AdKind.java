package unnamed;

/**
 * The kinds of feed that ads go into; each kind has its own ad slots in the config.
 */
public final class AdKind {
    /** A feed that gets no ads (search results, for example). */
    public static final int PLAIN_FEED = 0;
    /** The main news feed of the start page. */
    public static final int MAIN_FEED = 1;
    /** Any other news feed (a category, a publisher). */
    public static final int OTHER_FEED = 2;
    /** The related videos under a video. */
    public static final int VIDEO_DETAIL = 3;
    /** Ads handed out one by one to a feed data source. */
    public static final int FEED_DATA_SOURCE = 4;

    public static final int DEFAULT = PLAIN_FEED;
    public static final int PRIMARY = MAIN_FEED;
    public static final int STANDARD = OTHER_FEED;

    private AdKind() {
    }
}
