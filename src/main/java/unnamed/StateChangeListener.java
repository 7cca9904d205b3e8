/*
 * Told by ConnectivityMonitor when connectivity flips, and given the new state.
 */
package unnamed;

public interface StateChangeListener {
    void onConnectionChanged(boolean connected);
}
