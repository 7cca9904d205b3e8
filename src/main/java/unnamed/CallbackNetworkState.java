package unnamed;

import android.annotation.TargetApi;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * NetworkState of a NetworkCallbackMonitor: the default network's availability and capabilities,
 * which the monitor's callback updates in place; subtype, roaming and names come from the active
 * NetworkInfo. Such a state is never overridden.
 */
@TargetApi(24)
final class CallbackNetworkState implements NetworkState {
    private final NetworkCallbackMonitor monitor;
    volatile boolean available;
    volatile NetworkCapabilities capabilities;

    CallbackNetworkState(NetworkCallbackMonitor monitor, NetworkCapabilities capabilities, byte b) {
        this.monitor = monitor;
        this.capabilities = capabilities;
        // The default network at construction counts as available until a callback says otherwise.
        this.available = capabilities != null;
    }

    private boolean hasTransport(int transport) {
        NetworkCapabilities caps = this.capabilities;
        return caps != null && caps.hasTransport(transport);
    }

    private NetworkInfo info() {
        return this.monitor.getActiveInfo();
    }

    @Override
    public final boolean isDisconnected() {
        return !this.available;
    }

    @Override
    public final boolean isOverridden() {
        return false;
    }

    @Override
    public final boolean isConnectingUnmetered() {
        return this.available && !isMetered();
    }

    @Override
    public final boolean isConnectedAny() {
        return this.available;
    }

    @Override
    public final boolean isConnectedUnmetered() {
        return this.available && !isMetered();
    }

    @Override
    public final boolean isConnected() {
        return this.available;
    }

    @Override
    public final boolean isMetered() {
        NetworkCapabilities caps = this.capabilities;
        return caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    @Override
    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public final boolean isVpn() {
        return hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    @Override
    public final boolean isCellularConnected() {
        return this.available && isCellular();
    }

    @Override
    public final int getConnectionSubtype() {
        if (isCellular()) {
            NetworkInfo info = info();
            return info == null ? ConnectionSubtype.UNKNOWN : ConnectionSubtype.fromSubtype(info.getSubtype());
        }
        if (isWifi()) {
            return ConnectionSubtype.WIFI;
        }
        return hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? ConnectionSubtype.ETHERNET : ConnectionSubtype.UNKNOWN;
    }

    @Override
    public final int getSubtypeCategory() {
        if (isWifi()) {
            return SizeKind.WIFI;
        }
        NetworkInfo info = info();
        return (info == null || !isCellular()) ? SizeKind.UNKNOWN : SizeKind.fromSubtype(info.getSubtype());
    }

    @Override
    public final boolean isWifiConnecting() {
        return this.available && isWifi();
    }

    @Override
    public final boolean isWifiConnected() {
        return this.available && isWifi();
    }

    @Override
    public final boolean isWifi() {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Override
    public final boolean isCellular() {
        return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @Override
    public final boolean isRoaming() {
        return NetworkCallbackMonitor.isActiveRoaming(this.monitor);
    }

    @Override
    public final boolean isCmwap() {
        return NetworkCallbackMonitor.isActiveCmwap(this.monitor);
    }

    @Override
    public final String getDescription() {
        // Null when disconnected, like the NetworkInfo based state.
        if (isDisconnected()) {
            return null;
        }
        NetworkInfo info = info();
        String typeName = info != null ? info.getTypeName() : "UNKNOWN";
        String subtypeName = info != null ? info.getSubtypeName() : null;
        return NetworkStateTracker.joinLowerCase(typeName, subtypeName);
    }

    @Override
    public final boolean isAirplaneMode() {
        return DeviceUtils.isAirplaneMode(AppContext.getConnectivityManager());
    }

    @Override
    public final boolean isDozing() {
        NetworkInfo info = info();
        return info != null && info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
    }
}
