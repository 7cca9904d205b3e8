/*
 * Callback pair for when something is shown and when it is hidden.
 */
package unnamed;

public interface LifecycleListener {
    void onShow();

    void onHide();
}
