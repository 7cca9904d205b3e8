/*
 * Single-method callback, onTriggered, which takes no arguments and returns nothing.
 */
package unnamed;

public interface ConfigurationChangeListener {
    void onTriggered();
}
