package unnamed;

/**
 * The kinds of user data that an earlier version of the app kept and that are migrated once to the
 * current stores.
 */
public enum DataType {
    TABS,
    SPEED_DIAL,
    OLD_FAVORITES,
    SAVED_PAGES,
    SAVED_PAGES_DATABASE,
    SAVED_PAGES_FILES,
    BREAM_BOOKMARKS,
    BREAM_FILES,
    WEBVIEW_PASSWORDS
}
