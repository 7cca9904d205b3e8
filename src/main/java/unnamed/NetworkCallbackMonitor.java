/*
 * Tracks the default network through a ConnectivityManager callback registered in the constructor,
 * on API 24 and later. Each callback updates one shared CallbackNetworkState in place and marks
 * the cached NetworkInfo stale. It then queues a NetworkStateEvent through ReportRunnable and
 * publishes the state through NetworkStateNotifier. getState and refreshState both return that
 * same mutable object, so holders see later changes through it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

@TargetApi(24)
public class NetworkCallbackMonitor extends NetworkStateTracker {
    private static final String TAG = NetworkCallbackMonitor.class.getSimpleName();
    final CallbackNetworkState state;
    private NetworkInfo activeInfo;
    /**
     * Starts true so that the first getActiveInfo queries the system; every callback sets it true
     * again.
     */
    boolean infoStale = true;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);
            NetworkCallbackMonitor.this.infoStale = true;
            NetworkCallbackMonitor.this.state.available = true;
            // The event goes out later through UiThreads.post, while the notifier call below runs
            // right away on the thread that delivered the callback.
            UiThreads.post(new ReportRunnable(NetworkCallbackMonitor.this));
            NetworkStateNotifier.publish(NetworkCallbackMonitor.this.state);
        }

        @Override
        public final void onLost(Network network) {
            super.onLost(network);
            NetworkCallbackMonitor.this.infoStale = true;
            NetworkCallbackMonitor.this.state.available = false;
            UiThreads.post(new ReportRunnable(NetworkCallbackMonitor.this));
            NetworkStateNotifier.publish(NetworkCallbackMonitor.this.state);
        }

        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            NetworkCallbackMonitor.this.infoStale = true;
            NetworkCallbackMonitor.this.state.capabilities = networkCapabilities;
            UiThreads.post(new ReportRunnable(NetworkCallbackMonitor.this));
            NetworkStateNotifier.publish(NetworkCallbackMonitor.this.state);
        }
    };

    public NetworkCallbackMonitor() {
        // Seeds the state with the capabilities of the network that is active now, before any
        // callback arrives.
        NetworkCapabilities networkCapabilities = AppContext.getConnectivityManager().getNetworkCapabilities(AppContext.getConnectivityManager().getActiveNetwork());
        this.state = new CallbackNetworkState(this, networkCapabilities, (byte) 0);
        // Registered only after state is assigned, because every callback writes into state.
        AppContext.getConnectivityManager().registerDefaultNetworkCallback(this.callback);
    }

    final NetworkInfo getActiveInfo() {
        // Re-reads the active NetworkInfo only after a callback has marked it stale, so repeated
        // queries between network changes make a single system call.
        if (this.infoStale) {
            this.activeInfo = AppContext.getConnectivityManager().getActiveNetworkInfo();
            this.infoStale = false;
        }
        return this.activeInfo;
    }

    static boolean isActiveRoaming(NetworkCallbackMonitor monitor) {
        NetworkInfo info = monitor.getActiveInfo();
        // Null NetworkInfo, meaning no active network, counts as not roaming.
        return info != null && info.isRoaming();
    }

    static boolean isActiveCmwap(NetworkCallbackMonitor monitor) {
        return isCmwap(monitor.getActiveInfo());
    }

    /**
     * Left empty because the callback already keeps state current.
     */
    @Override
    public final void checkAndRefresh() {
    }

    @Override
    public final void startMonitoring() {
        this.connectivity.resume();
    }

    @Override
    public final void pauseMonitoring() {
        UiThreads.init();
        this.connectivity.pause();
    }

    @Override
    public final void resumeMonitoring() {
        UiThreads.init();
        this.connectivity.resume();
    }

    @Override
    public final NetworkState refreshState() {
        // Does no rebuild; it hands back the same live object as getState.
        return this.state;
    }

    @Override
    public final NetworkState getState() {
        return this.state;
    }
}
