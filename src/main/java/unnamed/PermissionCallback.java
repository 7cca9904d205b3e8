/*
 * Callback for a permission request: one method receives the result, the other a dismissal without
 * one.
 */
package unnamed;

public interface PermissionCallback {
    void onResult(boolean granted);

    void onDismiss();
}
