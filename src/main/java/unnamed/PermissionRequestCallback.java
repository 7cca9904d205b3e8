package unnamed;

import java.util.List;

/**
 * Passes the answer of a page's permission dialog on, after taking the dialog off the tab's list
 * of open permission requests.
 */
final class PermissionRequestCallback implements WebPermissionCallback {
    private final WebPermissionCallback callback;
    private final List<PermissionDialogRequest> requests;
    PermissionDialogRequest request;

    PermissionRequestCallback(WebPermissionCallback callback, List<PermissionDialogRequest> requests) {
        this.callback = callback;
        this.requests = requests;
    }

    @Override
    public final void onGranted() {
        requests.remove(request);
        callback.onGranted();
    }

    @Override
    public final void onDenied() {
        requests.remove(request);
        callback.onDenied();
    }

    @Override
    public final void onDisabled() {
        requests.remove(request);
        callback.onDisabled();
    }
}
