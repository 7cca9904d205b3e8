/*
 * Implemented by the activity hosting InstallFragment; ActivityNotifier calls it after an install
 * completes.
 */
package unnamed;

public interface RetryListener {
    void onRetry();
}
