/*
 * Stand-in for androidx.work's worker result (part of the in-process work manager replacement):
 * tells WorkManager whether a run succeeded, failed or should run again after the backoff.
 */
package unnamed;

public abstract class WorkResult {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int RETRY = 2;

    public final int outcome;

    protected WorkResult(int outcome) {
        this.outcome = outcome;
    }
}
