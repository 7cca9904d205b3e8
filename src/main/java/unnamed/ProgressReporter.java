/*
 * Callback that receives integer progress updates and a completion signal.
 */
package unnamed;

public interface ProgressReporter {
    void onFinished();

    void onUpdate(int i);
}
