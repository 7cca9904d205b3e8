package unnamed;

/**
 * Which page of a paged article list a load brings: newer items, older items, or a refresh
 * that replaces the list.
 */
public enum LoadDirection {
    NEWER,
    OLDER,
    REFRESH
}
