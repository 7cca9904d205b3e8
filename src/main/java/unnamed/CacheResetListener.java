/*
 * Rebuilds SessionInfoFiller's cached SIM and network strings whenever the network reports
 * connected.
 */
package unnamed;

final class CacheResetListener implements NetworkListener {
    @Override
    public void onNetworkChanged(NetworkState networkState) {
        if (networkState.isConnected()) SessionInfoFiller.resetCache();
    }
}
