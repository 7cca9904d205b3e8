/*
 * Two events a spinner reacts to: a cancel and a dock signal.
 */
package unnamed;

public interface SpinnerCallbacks {
    void onCancel();

    void onDock();
}
