package unnamed;

/**
 * What the device's network looks like at one moment (see {@link NetworkInfoState}). A state can be
 * overridden, which makes most connectivity checks pass whatever the network says.
 *
 * Some callers name the checks differently; those names are defaults that read the same checks.
 */
public interface NetworkState {
    boolean isDisconnected();

    boolean isOverridden();

    boolean isConnectingUnmetered();

    boolean isConnectedAny();

    boolean isConnectedUnmetered();

    boolean isConnected();

    boolean isMetered();

    boolean isAvailable();

    boolean isVpn();

    boolean isCellularConnected();

    int getConnectionSubtype();

    int getSubtypeCategory();

    boolean isWifiConnecting();

    boolean isWifiConnected();

    boolean isWifi();

    boolean isCellular();

    boolean isRoaming();

    boolean isCmwap();

    String getDescription();

    boolean isAirplaneMode();

    /** Blocked by the system, as in doze mode, while the network itself is there. */
    boolean isDozing();

    /** Connected (or forced). */
    default boolean isOnline() {
        return isConnected();
    }

    /** Connected enough to start a transfer. */
    default boolean isNetworkUsable() {
        return isConnected();
    }

    default boolean isOnWifi() {
        return isWifiConnected();
    }

    /** No network information at all. */
    default boolean isEmpty() {
        return isDisconnected();
    }

    /** Connecting but not yet connected. */
    default boolean isConnecting() {
        return isConnectedAny() && !isConnected();
    }

    default boolean isForced() {
        return isOverridden();
    }

    /** Video and other heavy media wait for the user: no unmetered connection to spend. */
    default boolean isRestricted() {
        return !isConnectedUnmetered();
    }

    /** The connection subtype (see getConnectionSubtype). */
    default int getSubtype() {
        return getConnectionSubtype();
    }

    /** The signal level, 0 (none) to 4 (full); 0 for a state that measures no signal. */
    default int getStrength() {
        return 0;
    }
}
