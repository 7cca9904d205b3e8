/*
 * LegacyNetworkMonitor registers this listener on itself. It caches each new state in the
 * monitor's currentState and republishes it through NetworkStateNotifier.
 */
package unnamed;

final class ConnectionStateForwarder implements NetworkListener {
    private final LegacyNetworkMonitor monitor;

    ConnectionStateForwarder(LegacyNetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onNetworkChanged(NetworkState state) {
        this.monitor.currentState = state;
        NetworkStateNotifier.publish(state);
    }
}
