/*
 * Record of one queued permission request. Requests for the same permission share requestCode. The
 * constructor fixes titleRes and messageRes at 0, so only deniedMessageRes varies.
 */
package unnamed;

public final class PermissionRequest {
    public final String permission;
    public final int requestCode;
    public final int titleRes;
    public final int messageRes;
    public final int deniedMessageRes;
    public final PermissionCallback callback;

    PermissionRequest(String permission, int requestCode, PermissionCallback callback,
            int deniedMessageRes) {
        this.permission = permission;
        this.titleRes = 0;
        this.messageRes = 0;
        this.deniedMessageRes = deniedMessageRes;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
