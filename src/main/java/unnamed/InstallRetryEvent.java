/*
 * Bus event posted when an install completes, carrying the persisted retry count, which is 0 when
 * no retry was recorded.
 */
package unnamed;

public final class InstallRetryEvent {
    public final int retryCount;

    InstallRetryEvent(int retryCount) {
        this.retryCount = retryCount;
    }
}
