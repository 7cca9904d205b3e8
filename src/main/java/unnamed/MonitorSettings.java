package unnamed;

/**
 * Holds three flags; LegacyNetworkMonitor swaps in a whole new instance whenever one of them
 * changes.
 */
final class MonitorSettings {
    final boolean enabled;
    final boolean forced;
    public final boolean connected;

    MonitorSettings() {
        this(false, false, false);
    }

    MonitorSettings(boolean enabled, boolean forced, boolean connected) {
        this.enabled = enabled;
        this.forced = forced;
        this.connected = connected;
    }

    /**
     * Keeps enabled, clears forced, and sets connected from whether the state is connected and
     * unmetered.
     */
    public final MonitorSettings withConnected(NetworkState networkState) {
        return new MonitorSettings(this.enabled, false, networkState.isConnectedUnmetered());
    }

    @Override
    public final String toString() {
        return "";
    }
}
