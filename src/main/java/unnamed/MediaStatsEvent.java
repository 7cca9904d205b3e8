package unnamed;

/**
 * Media events that are counted for the usage statistics.
 */
public enum MediaStatsEvent {
    /** Opening media found no app that can show it. */
    NO_VIEWER
}
