package unnamed;

/**
 * The areas that log lines are tagged with.
 */
public enum LogCategory {
    COMMON,
    HINTS,
    NEWSFEED,
    OSP
}
