package unnamed;

import android.content.Context;

/**
 * Host that carries out permission requests for PermissionManager.
 */
public interface PermissionHost {
    /** Returns the context to use for UI. */
    Context getContext();

    /**
     * Request the given permission from the user.
     */
    void setCount(String permission, int requestCode);

    /**
     * Decides whether the rationale path is taken instead of the first-request or settings path.
     */
    boolean shouldShowRationale(String permission);

    void clearPending(String permission);
}
