/*
 * Base for the network monitors. It holds the listener set, the ConnectivityStatus and the lock
 * that subclasses share, and it declares the state and lifecycle calls they implement. Listeners
 * are added and removed under that lock. The static helpers format a type/subtype description and
 * detect cmwap from a NetworkInfo's extra info.
 */
package unnamed;

import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

public abstract class NetworkStateTracker {
    final ListenerSet<NetworkListener> listeners = new ListenerSet<>();
    public final ConnectivityStatus connectivity = new ConnectivityStatus();
    /**
     * Guards listeners here, and in subclasses guards their settings and cached state.
     */
    final Object lock = new Object();

    public abstract NetworkState getState();

    public abstract void startMonitoring();

    public abstract void pauseMonitoring();

    public abstract void resumeMonitoring();

    public abstract NetworkState refreshState();

    public abstract void checkAndRefresh();

    /**
     * Appends "/subtype" only when the subtype is non-empty, and lower-cases with Locale.US so the
     * result does not depend on the device locale. ("WIFI", "") gives "wifi".
     */
    static String joinLowerCase(String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            str = str + "/" + str2;
        }
        return str.toLowerCase(Locale.US);
    }

    public final void addListener(NetworkListener networkListener) {
        synchronized (this.lock) {
            this.listeners.add(networkListener);
        }
    }

    public final void removeListener(NetworkListener networkListener) {
        synchronized (this.lock) {
            this.listeners.remove(networkListener);
        }
    }

    // The same state and listeners under the other names that callers use.

    public final NetworkState getNetworkState() {
        return getState();
    }

    public final NetworkState getCurrentState() {
        return getState();
    }

    public final NetworkState getCurrentNetwork() {
        return getState();
    }

    public final void addNetworkListener(NetworkListener networkListener) {
        addListener(networkListener);
    }

    public final void removeNetworkListener(NetworkListener networkListener) {
        removeListener(networkListener);
    }

    public final byte getStateCode() {
        UiThreads.init();
        // Returns the raw status byte kept by ConnectivityStatus, not a NetworkState.
        return this.connectivity.state;
    }

    static boolean isCmwap(NetworkInfo networkInfo) {
        // Compares case-insensitively. A null NetworkInfo or null extra info gives false.
        return networkInfo != null && "cmwap".equalsIgnoreCase(networkInfo.getExtraInfo());
    }
}
