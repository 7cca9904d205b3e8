package unnamed;

import android.telephony.TelephonyManager;

/**
 * The kinds of connection a network state reports (NetworkState.getConnectionSubtype()). Codes
 * start at 1. The cellular kinds also stand under the names of the ad requests (CELLULAR_*), and
 * the kinds ordered by speed under the names of the image loader (FASTEST to SLOWEST).
 */
public final class ConnectionSubtype {
    public static final int UNKNOWN = 1;
    public static final int WIFI = 2;
    public static final int ETHERNET = 3;
    public static final int MOBILE_2G = 4;
    public static final int MOBILE_3G = 5;
    public static final int MOBILE_4G = 6;
    /** Reported as 4G too; no radio subtype maps to it on its own. */
    public static final int MOBILE_LTE = 7;

    public static final int CELLULAR_2G = MOBILE_2G;
    public static final int CELLULAR_3G = MOBILE_3G;
    public static final int CELLULAR_4G = MOBILE_4G;

    public static final int FASTEST = WIFI;
    public static final int FAST = MOBILE_4G;
    public static final int MEDIUM = MOBILE_3G;
    public static final int SLOW = MOBILE_2G;
    public static final int SLOWEST = UNKNOWN;

    private ConnectionSubtype() {
    }

    /** The kind of a cellular network, from TelephonyManager's network type. */
    public static int fromSubtype(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_4G;
            default:
                return UNKNOWN;
        }
    }
}
