/*
 * Bus event posted by InstallState.reportFail carrying the reason for an install failure.
 */
package unnamed;

public final class InstallFailedEvent {
    public final InstallFailReason reason;

    InstallFailedEvent(InstallFailReason reason) {
        this.reason = reason;
    }
}
