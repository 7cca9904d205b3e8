package unnamed;

/**
 * Receives each NetworkState that a tracker hands out to its listeners.
 */
public interface NetworkListener {
    void onNetworkChanged(NetworkState state);
}
