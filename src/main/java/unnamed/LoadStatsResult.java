package unnamed;

/**
 * The outcome codes of an ad load in the load statistics events.
 */
final class LoadStatsResult {
    static final int SUCCESS = 0;
    static final int NO_FILL = 1;
    static final int ERROR = 2;

    private LoadStatsResult() {
    }
}
