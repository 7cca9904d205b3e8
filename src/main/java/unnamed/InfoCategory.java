package unnamed;

/**
 * Kind of user data that an import source provides.
 */
public enum InfoCategory {
    BOOKMARKS
}
