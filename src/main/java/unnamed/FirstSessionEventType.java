/*
 * Lists the event kinds, each pairing a short code with a format string for its payload. Kinds
 * given only a code use "%s", meaning one value rendered as text.
 */
package unnamed;

enum FirstSessionEventType {
    DOWNLOAD_STATUS_CHANGED("gdsc"),
    FEATURE_ACTIVATED("gfa"),
    INSTALL_FAILED("gif"),
    MAIN_ACTIVITY_VISIBLE_CHANGED("gmav"),
    USAGE_DATA_UPDATED("gudu", "%s=%d"),
    STARTPAGE_ACTIVE_CHANGED("hac"),
    FAVORITE_ACTIVATED("hfa"),
    DISCOVER_ARTICLE_CLICKED("hdac"),
    DISCOVER_ARTICLE_IMPRESSION("hdai"),
    FEED_ARTICLE_CLICKED("hfac"),
    FEED_ARTICLE_IMPRESSION("hfai"),
    FEED_CATEGORY_CHANGED("hfcc"),
    NEWS_SOURCE_CHANGED("hfns"),
    SEARCH_CATEGORY_CHANGED("occ"),
    OMNIBAR_FOCUS_CHANGED("ofc"),
    OMNI_SEARCH("os"),
    SUGGESTION_CLICKED("osc"),
    VIEW_CLICKED("vc"),
    VIEW_LONG_CLICKED("vlc"),
    SETTING_CHANGED("sc","%s=%s"),
    LANGUAGE_CHANGED("slc"),
    THEME_CHANGED("stc"),
    TAB_ADDED("ta"),
    TAB_CLOSED_ALL("tca"),
    /**
     * Under Java's format rules this format expects two integers in order, so 4 and 1 would give
     * t=4|p=1.
     */
    TAB_COUNT_CHANGED("tcc","t=%d|p=%d"),
    TAB_CLOSED_OTHER("tco"),
    TAB_LOADING_CHANGED("tlc"),
    TAB_REMOVED("tr");
    public final String format;
    public final String code;

    FirstSessionEventType(String code) {
        this(code, "%s");
    }
    /**
     * The code comes first and the format second, which is the reverse of the order the fields are
     * declared in.
     */
    FirstSessionEventType(String code, String structure) {
        this.code = code;
        this.format = structure;
    }
}
