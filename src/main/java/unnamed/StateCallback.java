/*
 * Callback with one method, called when a state changes.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged();
}
