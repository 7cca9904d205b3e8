/*
 * Ways a page can be opened. They are carried by open requests and mapped to numeric codes by
 * toCode. toCode returns 0 for null and for every value without its own case. NewsExternal and
 * NewsInternal share one code, so the code cannot tell them apart.
 */
package unnamed;

public enum OpenSource {
    Typed,
    SearchQuery,
    SearchSuggestion,
    ErrorPage,
    History,
    SavedPage,
    Link,
    UiLink,
    NewsExternal,
    NewsInternal,
    Favorite,
    Bookmark,
    SyncedFavorite,
    SyncedTab,
    External,
    Reload,
    CaptivePortal,
    CoolDialSnow,
    CoolDialHistory,
    Headless,
    Ad,
    ExpiredDownloadRevival,
    CompressionModeChange,
    ObmlPopup,
    // Opens that the page stats count on their own: links of the streamed media badge (opened,
    // opened while loading, detected), infinite scroll, magnetic links, a URL change by the page
    // and a page event.
    StreamedMediaLinks,
    StreamedMediaLinksLoadProgress,
    StreamedMediaLinksDetected,
    Scroll,
    MagneticLinks,
    UrlChanged,
    EventFired;

    /**
     * Codes are given per constant, not by ordinal, so reordering or adding constants leaves them
     * unchanged. For example, Bookmark gives 98 and Reload gives 114, while UiLink and Scroll fall
     * to the default of 0.
     */
    public static int toCode(OpenSource source) {
        if (source == null) {
            return 0;
        }
        switch (source) {
            case Typed:
                return 101;
            case Link:
                return 99;
            case SavedPage:
                return 107;
            case SearchQuery:
                return 115;
            case SearchSuggestion:
                return 103;
            case History:
                return 104;
            case Bookmark:
                return 98;
            case Favorite:
                return 100;
            case External:
                return 120;
            case SyncedFavorite:
                return 83;
            case SyncedTab:
                return 84;
            case NewsExternal:
            case NewsInternal:
                return 78;
            case Reload:
                return 114;
            case Headless:
                return 110;
            case ExpiredDownloadRevival:
                return 88;
            case CompressionModeChange:
                return 67;
            default:
                return 0;
        }
    }
}
