/*
 * Single-method callback run when a view has been shown.
 */
package unnamed;

public interface ShownCallback {
    void onShown();
}
