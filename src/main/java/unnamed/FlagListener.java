/*
 * Callback that receives the new boolean value each time a state changes.
 */
package unnamed;

public interface FlagListener {
    void onStateChanged(boolean flag);
}
