/*
 * Callback contract with a single no-argument notification, onAction.
 */
package unnamed;

public interface ActionListener {
    void onAction();
}
