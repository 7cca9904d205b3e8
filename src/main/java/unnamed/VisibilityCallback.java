/*
 * Notified by ActionMenu when its overlay controls are shown or hidden.
 */
package unnamed;

public interface VisibilityCallback {
    void onControlsShown();

    void onControlsHidden();
}
