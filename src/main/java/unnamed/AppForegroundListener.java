/*
 * Receives visibility changes; ConnectivityMonitor.resume sends true to each registered listener.
 */
package unnamed;

public interface AppForegroundListener {
    void onVisibilityChanged(boolean visible);
}
