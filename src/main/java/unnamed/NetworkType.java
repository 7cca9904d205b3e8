package unnamed;

import android.net.ConnectivityManager;

/**
 * Kinds of network: the type of the current connection ({@link #fromType}), and, for work that
 * needs the network, the kind it requires ({@link #CONNECTED}: any, {@link #UNMETERED}: not
 * charged by the amount).
 */
public enum NetworkType {
    NONE,
    WIFI,
    CELLULAR,
    ETHERNET,
    BLUETOOTH,
    VPN,
    OTHER,
    CONNECTED,
    UNMETERED;

    /** The kind for a {@link ConnectivityManager} network type. */
    public static NetworkType fromType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return BLUETOOTH;
            case ConnectivityManager.TYPE_VPN:
                return VPN;
            default:
                return OTHER;
        }
    }

    public boolean isWifi() {
        return this == WIFI;
    }

    public boolean isCellular() {
        return this == CELLULAR;
    }
}
