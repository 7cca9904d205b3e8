/*
 * Stand-in for androidx.work's worker result (part of the in-process work manager replacement):
 * the run failed; work chained after it is cancelled.
 */
package unnamed;

public class FailureResult extends WorkResult {
    public FailureResult() {
        super(FAILURE);
    }
}
