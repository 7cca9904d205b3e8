package unnamed;

/**
 * The timing of one page load in a tab: when it started (wall clock and uptime, 0 when no load is
 * timed) and the furthest the page has been read since.
 */
final class ProgressTracker {
    float maxProgress;
    long startTime;
    long startUptime;
}
