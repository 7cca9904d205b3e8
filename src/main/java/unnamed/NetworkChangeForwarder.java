package unnamed;

import com.opera.android.net.NetworkChangeNotifier;

/**
 * Hands the app's network state changes to the native side's connectivity watcher.
 */
public final class NetworkChangeForwarder {
    private NetworkChangeForwarder() {
    }

    public NetworkChangeForwarder(byte ignored) {
        this();
    }

    @Subscribe
    public final void onNetworkStateChanged(NetworkStateEvent event) {
        NetworkState state = event.service;
        NetworkChangeNotifier.signalConnectionTypeChange(state.isAvailable(), state.isDisconnected(),
                state.isMetered());
    }
}
