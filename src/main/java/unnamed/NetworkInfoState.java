/*
 * A NetworkState built from a NetworkInfo snapshot and three flags. The override flag makes
 * isConnected, isConnectedAny, isAvailable and the two unmetered checks true even with no
 * NetworkInfo. The vpn flag hides the NetworkInfo from every check that goes through hasInfo, so a
 * VPN state has type NONE and is not roaming. Network type, subtype, strength, category and
 * description all start from the NetworkInfo's type through NetworkType.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public final class NetworkInfoState implements NetworkState {
    private final NetworkInfo info;
    private final boolean vpn;
    private final boolean metered;
    private final boolean override;

    /**
     * Backs EMPTY_STATE: no NetworkInfo and every flag false, so the state reads as disconnected.
     */
    private NetworkInfoState() {
        this.info = null;
        this.vpn = false;
        this.metered = false;
        this.override = false;
    }

    NetworkInfoState(byte b) {
        this();
    }

    private NetworkInfoState(NetworkInfo networkInfo, boolean vpn, boolean metered, boolean override) {
        this.info = networkInfo;
        this.vpn = vpn;
        this.metered = metered;
        this.override = override;
    }

    NetworkInfoState(NetworkInfo networkInfo, boolean vpn, boolean metered, boolean override, byte b) {
        this(networkInfo, vpn, metered, override);
    }

    @Override
    public final boolean isDisconnected() {
        // An override counts as connected even without NetworkInfo. vpn is not consulted here, so
        // a VPN state that has NetworkInfo is not disconnected.
        return !this.override && this.info == null;
    }

    @Override
    public final boolean isOverridden() {
        return this.override;
    }

    @Override
    public final boolean isConnectingUnmetered() {
        // metered set to true fails both unmetered checks unless override is on. With info
        // connecting, metered false and no override, this returns true, but isConnectedUnmetered
        // stays false until info.isConnected().
        return this.override || (!this.metered && hasInfo() && this.info.isConnectedOrConnecting());
    }

    @Override
    public final boolean isConnectedAny() {
        return this.override || (hasInfo() && this.info.isConnectedOrConnecting());
    }

    @Override
    public final boolean isConnectedUnmetered() {
        return this.override || (!this.metered && hasInfo() && this.info.isConnected());
    }

    @Override
    public final boolean isConnected() {
        return this.override || (hasInfo() && this.info.isConnected());
    }

    @Override
    public final boolean isMetered() {
        return this.metered;
    }

    @Override
    public final boolean isAvailable() {
        return this.override || (hasInfo() && this.info.isAvailable());
    }

    @Override
    public final boolean isVpn() {
        return this.vpn;
    }

    @Override
    public final boolean isCellularConnected() {
        // An override alone is not enough: with no NetworkInfo the type is NONE, and this stays
        // false.
        return isConnectingUnmetered() && getNetworkType().isCellular();
    }

    private NetworkType getNetworkType() {
        // A VPN state or missing NetworkInfo yields NONE.
        return hasInfo() ? NetworkType.fromType(this.info.getType()) : NetworkType.NONE;
    }

    private boolean hasInfo() {
        return !this.vpn && this.info != null;
    }

    @Override
    public final int getConnectionSubtype() {
        NetworkType networkType = getNetworkType();
        // Cellular networks map the NetworkInfo subtype, Wi-Fi and Ethernet get fixed codes, and
        // anything else is UNKNOWN.
        return networkType.isCellular() ? this.info == null ? ConnectionSubtype.UNKNOWN : ConnectionSubtype.fromSubtype(this.info.getSubtype()) : networkType.isWifi() ? ConnectionSubtype.WIFI : networkType == NetworkType.ETHERNET ? ConnectionSubtype.ETHERNET : ConnectionSubtype.UNKNOWN;
    }

    /**
     * The signal level (0 to 4) that the system reports: of the Wi-Fi for a Wi-Fi network, of the
     * cell otherwise; 0 without a network or when the system gives none.
     */
    @Override
    public final int getStrength() {
        NetworkType networkType = getNetworkType();
        try {
            if (networkType.isWifi()) {
                WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo connection = wifi == null ? null : wifi.getConnectionInfo();
                // calculateSignalLevel with 5 levels maps the RSSI onto 0 to 4.
                return connection == null ? 0 : WifiManager.calculateSignalLevel(connection.getRssi(), 5);
            }
            if (networkType.isCellular()) {
                TelephonyManager telephony = AppContext.getTelephonyManager();
                SignalStrength signal = telephony == null ? null : telephony.getSignalStrength();
                return signal == null ? 0 : signal.getLevel();
            }
        } catch (RuntimeException e) {
            // A missing permission or service reads as no signal.
        }
        return 0;
    }

    @Override
    public final int getSubtypeCategory() {
        NetworkType networkType = getNetworkType();
        if (networkType.isWifi()) {
            return SizeKind.WIFI;
        }
        // A cellular network is sorted by its NetworkInfo subtype; any other type that is not
        // Wi-Fi is UNKNOWN.
        return (this.info == null || !networkType.isCellular()) ? SizeKind.UNKNOWN : SizeKind.fromSubtype(this.info.getSubtype());
    }

    @Override
    public final boolean isWifiConnecting() {
        // Goes through the unmetered connecting check, so metered Wi-Fi without override reports
        // false.
        return isConnectingUnmetered() && getNetworkType().isWifi();
    }

    @Override
    public final boolean isWifiConnected() {
        // Goes through isConnectedAny, so metered Wi-Fi and Wi-Fi that is still connecting both
        // count.
        return isConnectedAny() && getNetworkType().isWifi();
    }

    @Override
    public final boolean isWifi() {
        return getNetworkType().isWifi();
    }

    @Override
    public final boolean isCellular() {
        return getNetworkType().isCellular();
    }

    @Override
    public final boolean isRoaming() {
        return hasInfo() && this.info.isRoaming();
    }

    @Override
    public final boolean isCmwap() {
        // Reads info directly rather than through hasInfo, so a VPN state can still report cmwap.
        return NetworkStateTracker.isCmwap(this.info);
    }

    @Override
    public final String getDescription() {
        // null only when there is neither NetworkInfo nor override. An override without
        // NetworkInfo, or a VPN state, gives "unknown".
        if (isDisconnected()) {
            return null;
        }
        String typeName = hasInfo() ? this.info.getTypeName() : "UNKNOWN";
        String subtypeName = hasInfo() ? this.info.getSubtypeName() : null;
        // Type "MOBILE" with subtype "LTE" gives "mobile/lte".
        return NetworkStateTracker.joinLowerCase(typeName, subtypeName);
    }

    @Override
    public final boolean isDozing() {
        // The BLOCKED detailed state is what counts as dozing; a VPN state never reports it.
        return hasInfo() && this.info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
    }

    @Override
    public final boolean isAirplaneMode() {
        // Ignores the stored snapshot and asks DeviceUtils with the live connectivity manager on
        // every call.
        return DeviceUtils.isAirplaneMode(AppContext.connectivityManager());
    }
}
