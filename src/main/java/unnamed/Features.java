package unnamed;

/**
 * The browser's feature switches. They ride in the option bits of the settings that the server
 * hands out ({@link DiscoverCategoriesSetting}); a bit that is not set leaves the feature off.
 */
public final class Features {
    /** The omnibar splits into a URL field and a search field. */
    public static final int SPLIT_OMNIBAR = 1;
    /** The chrome uses the new layout of the bars. */
    public static final int NEW_LAYOUT = 2;
    /** Media links on pages get their own actions. */
    public static final int MEDIA_LINKS = 16;
    /** A session that was paused this long (minutes) starts anew. */
    private static final int SESSION_TIMEOUT_MINUTES = 30;

    private static final Features instance = new Features();
    private final MediaConfig mediaConfig = new MediaConfig();

    private Features() {
    }

    public static Features getInstance() {
        return instance;
    }

    static boolean has(int bit) {
        Object value = DiscoverCategoriesSetting.getInstance().getInfo();
        return value instanceof DiscoverSettings && ((DiscoverSettings) value).hasOption(bit);
    }

    public static boolean isSplitOmnibar() {
        return has(SPLIT_OMNIBAR);
    }

    /** Whether the omnibar drops its tab button while editing (the split omnibar has none). */
    public static boolean isEnabled() {
        return isSplitOmnibar();
    }

    public static boolean isNewLayout() {
        return has(NEW_LAYOUT);
    }

    /** The switches that are on, as bits, for the session report. */
    public static int getFlags() {
        int flags = 0;
        for (int bit : new int[] { SPLIT_OMNIBAR, NEW_LAYOUT, MEDIA_LINKS }) {
            if (has(bit)) {
                flags |= bit;
            }
        }
        return flags;
    }

    public static int getSessionTimeoutMinutes() {
        return SESSION_TIMEOUT_MINUTES;
    }

    public final MediaConfig getMediaConfig() {
        return mediaConfig;
    }

}
