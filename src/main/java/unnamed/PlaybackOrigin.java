package unnamed;

/**
 * Where played media came from, for the statistics: a finished download opened from its
 * confirmation, a download opened from the downloads list, or media found on a page.
 */
public final class PlaybackOrigin {
    public static final int DOWNLOAD_ITEM = 1;
    public static final int DOWNLOADS = 2;
    public static final int PAGE = 3;

    private PlaybackOrigin() {
    }
}
