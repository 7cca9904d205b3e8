/*
 * Tracks whether the device has a connection, using AppContext's network monitor, and tells the
 * state listeners when that changes. onNetworkChanged compares the new state with the old one and
 * notifies only on a change. While initialized is false, isConnected reads the tracker directly.
 * resume notifies the weakly held visibility listeners only when the monitor was inactive.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class ConnectivityMonitor implements NetworkListener {

    private boolean connected;
    public boolean active = true;
    final NetworkStateTracker connectivity;
    HashSet<StateChangeListener> stateListeners = new HashSet<>();
    /**
     * Backed by a WeakHashMap, so a listener drops out once nothing else references it.
     */
    public Set<AppForegroundListener> visibilityListeners = Collections.newSetFromMap(new WeakHashMap<AppForegroundListener, Boolean>());
    boolean initialized;

    public ConnectivityMonitor() {
        connectivity = AppContext.getNetworkMonitor();
    }

    @Override
    public final void onNetworkChanged(NetworkState state) {
        boolean wasConnected = connected;
        updateFrom(state);
        if (connected != wasConnected) {
            HashSet<StateChangeListener> listeners = new HashSet<>(stateListeners);
            for (StateChangeListener listener : listeners) {
                // Because the state flipped, !wasConnected equals the new connected value.
                listener.onConnectionChanged(!wasConnected);
            }
        }
    }

    public final boolean isConnected() {
        if (!initialized) {
            updateFrom(connectivity.getState());
        }
        return connected;
    }

    public final void resume() {
        if (!active) {
            active = true;
            HashSet<AppForegroundListener> localListeners = new HashSet<>(visibilityListeners);
            for (AppForegroundListener listener : localListeners) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    final void updateFrom(NetworkState state) {
        connected = state.isConnected();
    }
}
