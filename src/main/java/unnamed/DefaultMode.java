package unnamed;

/**
 * Browsing mode of a tab that a request opens: normal, private, or the mode of the tab that was
 * active last.
 */
public enum DefaultMode {
    DEFAULT,
    PRIVATE,
    SAME_AS_LAST_ACTIVE
}
