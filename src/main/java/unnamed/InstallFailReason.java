/*
 * Reasons passed to InstallState.reportFail, which posts NO_TIMEOUT every time but the others only
 * once per attempt.
 */
package unnamed;

public enum InstallFailReason {
    LIB_DECOMPRESS_FAILED, LOC_REQUEST_FAILED, NO_TIMEOUT,
    PUSHED_CONTENT_REQUEST_FAILED, BLOCKED_NETWORK
}
