/*
 * Stand-in for androidx.work's worker result (part of the in-process work manager replacement):
 * the run should be repeated after the backoff delay.
 */
package unnamed;

public class RetryResult extends WorkResult {
    public RetryResult() {
        super(RETRY);
    }
}
