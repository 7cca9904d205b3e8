package unnamed;

/**
 * Per-process install outcome flags, cleared on every retry.
 */
final class InstallState {
    boolean failed;
    boolean succeeded;

    InstallState() {

    }

    /**
     * Repeated real failures are dropped until failed is cleared; NO_TIMEOUT is posted every time
     * and never sets the flag.
     */
    public void reportFail(InstallFailReason reason) {
        // Only the first real failure is reported; timeouts are always reported
        if (reason != InstallFailReason.NO_TIMEOUT) {
            if (failed) {
                return;
            }
            failed = true;
        }
        DebugLog.log("Install fail: " + reason);
        EventBus.post(new TabInfo(TabInfoSource.DEFAULT, reason.toString()));
        EventBus.post(new InstallFailedEvent(reason));
    }
}
