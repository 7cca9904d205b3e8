/*
 * Stand-in for androidx.work's worker result (part of the in-process work manager replacement):
 * the run succeeded.
 */
package unnamed;

public class SuccessResult extends WorkResult {
    public SuccessResult() {
        super(SUCCESS);
    }
}
